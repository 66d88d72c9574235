/*
 * Holds one data-access request: an action name, the employer, the expected result type, and
 * optionally an entity, a query request and string-keyed extra parameters. Instances come from
 * create or from a subclass, because both constructors are protected. The getters and setters then
 * read and replace the fields without any checks.
 */
package com.selnorex.pad.store.intent;

import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IEmployer;
import com.selnorex.pad.store.IQueryRequest;

import java.util.HashMap;
import java.util.Map;

public class AccessIntent
        implements IAccessIntent
{
    private String action;
    private Object entity;
    /**
     * Stays null until addParam or setExtra runs, so getExtra can return null.
     */
    private Map extra;
    private IQueryRequest queryRequest;
    private IEmployer employer;
    private Class resultType;

    protected AccessIntent()
    {
    }

    /**
     * Leaves entity, query request and extra null; callers set them afterwards.
     */
    protected AccessIntent(String action, IEmployer employer, Class resultType)
    {
        this.action = action;
        this.employer = employer;
        this.resultType = resultType;
    }

    public static IAccessIntent create(String action, IEmployer employer,
            Class result)
    {
        return new AccessIntent(action, employer, result);
    }

    public void addParam(String key, Object object)
    {
        // The map is created on first use. After setExtra, new entries go into the map that was
        // passed in.
        if (extra == null) {
            extra = new HashMap();
        }
        extra.put(key, object);
    }

    public String getAction()
    {
        return action;
    }

    public IEmployer getEmployer()
    {
        return employer;
    }

    public Object getEntity()
    {
        return entity;
    }

    public Map getExtra()
    {
        return extra;
    }

    public IQueryRequest getQueryRequest()
    {
        return queryRequest;
    }

    public Class getResultType()
    {
        return resultType;
    }

    public void setAction(String action)
    {
        this.action = action;

    }

    public void setEmployer(IEmployer employer)
    {
        this.employer = employer;
    }

    public void setEntity(Object object)
    {
        this.entity = object;
    }

    public void setExtra(Map extra)
    {
        this.extra = extra;
    }

    public void setQueryRequest(IQueryRequest queryRequest)
    {
        this.queryRequest = queryRequest;
    }

    public void setResultType(Class result)
    {
        this.resultType = result;
    }
}
