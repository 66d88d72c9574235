/*
 * Wraps another intent so that single fields can be overridden without changing the wrapped one.
 * Each getter returns the local value when it is non-null and otherwise asks the source, so
 * setting a field back to null restores delegation. Setters only change the local copy; the source
 * is never written except through addParam.
 */
package com.selnorex.pad.store.intent;

import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IEmployer;
import com.selnorex.pad.store.IQueryRequest;

import java.util.Map;

public class DecotorIntent
        implements IAccessIntent
{
    private IAccessIntent source;
    private String action;
    private Object entity;
    private Map extra;
    private IQueryRequest queryRequest;
    private IEmployer employer;
    private Class resultType;

    public DecotorIntent(IAccessIntent source)
    {
        this.source = source;
    }

    public void addParam(String key, Object object)
    {
        // Always writes into the source's extra map. Once setExtra has been called here, getExtra
        // returns the local map, which does not contain this entry.
        source.addParam(key, object);
    }

    public String getAction()
    {
        // With a null source, any getter whose local field is null throws NullPointerException.
        return action == null ? source.getAction() : action;
    }

    public IEmployer getEmployer()
    {
        return employer == null ? source.getEmployer() : employer;
    }

    public Object getEntity()
    {
        return entity == null ? source.getEntity() : entity;
    }

    public Map getExtra()
    {
        return extra == null ? source.getExtra() : extra;
    }

    public IQueryRequest getQueryRequest()
    {
        return queryRequest == null ? source.getQueryRequest() : queryRequest;
    }

    public Class getResultType()
    {
        return resultType == null ? source.getResultType() : resultType;
    }

    public IAccessIntent getSource()
    {
        return source;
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

    public void setSource(IAccessIntent source)
    {
        // Swapping the source changes every field that is not overridden locally.
        this.source = source;
    }
}
