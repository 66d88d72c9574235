#!/usr/bin/env python3
"""Stand-in for the app's own HTTP backend (the gzsj_nei platform with its IM push service, custom
groups, news, schedules and app update), which can't be had. Python 3 standard library only; state is
in memory, seeded from seed.json; files come from files/. Listens on 127.0.0.1:8080.
Usage: backend.py [seed.json]. SMS codes are written to stderr (start.sh: stubs/server/run/backend.log)."""
import json, os, sys, time, uuid, random, threading, re, hashlib, mimetypes, html
from datetime import datetime
from http.server import ThreadingHTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlsplit, parse_qsl, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, 'files')
FMT = '%Y-%m-%d %H:%M:%S'
S = json.load(open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'seed.json'), encoding='utf-8'))
USERS = {u['id']: u for u in S['users']}
NAMES = {u['id']: u['name'] for u in S['users']}
SYSTEM = '00000000000'  # IM sender of schedule reminders
cond = threading.Condition()
box = {}         # user id -> [[ActionMessage record, time last handed out], ...] until acked
uploads = {}     # file id -> (name, bytes)
codes = {}       # (user, context) -> SMS code
reminded = set()  # schedule ids whose reminder went out
seq = [100]


def log(msg):
    print('%s %s' % (time.strftime(FMT), msg), file=sys.stderr, flush=True)


def nid():
    seq[0] += 1
    return seq[0]


def pdate(v):
    """A 'yyyy-MM-dd HH:mm:ss' date (the form of every date the app sends, GsonFactory's) -> datetime."""
    return datetime.strptime(v, FMT)


def ms(v):
    return pdate(v).timestamp() * 1000


def env(data, message='ok', status=1, err=0, total=None):
    if total is None:
        total = len(data) if isinstance(data, list) else 0
    return {'status': status, 'errorCode': err, 'message': message, 'data': data, 'total': total}


def fail(message, err=1):
    return env(None, message, 0, err)


def page(items, p, key):
    items = sorted(items, key=key, reverse=True)
    b, m = int(p.get('begin') or 0), int(p.get('max') or 20)
    return env(items[b:b + m], total=len(items))


def search(items, p, title, text, date):
    """QueryParameter: title in the title, keyWords in the text, beginDate..endDate in epoch ms ('0' = open)."""
    lo, hi = int(p.get('beginDate') or 0), int(p.get('endDate') or 0)
    out = [x for x in items if (p.get('title') or '') in x[title] and (p.get('keyWords') or '') in x[text]
           and (not lo or ms(x[date]) >= lo) and (not hi or ms(x[date]) <= hi)]
    return page(out, p, lambda x: x[date])


def newer(items, p):
    last = int(p.get('id') or 0)
    return env(sorted((x for x in items if x['id'] > last), key=lambda x: -x['id']))


def recent(items, key):
    """Seed dates count back from the day the stand-in starts (the newest item is today's): the app
    drops news and notices more than two days old from its unread marks."""
    day = lambda d: d.replace(hour=0, minute=0, second=0, microsecond=0)
    shift = day(datetime.now()) - day(max(pdate(x[key]) for x in items))
    for x in items:
        x[key] = (pdate(x[key]) + shift).strftime(FMT)


recent(S['news'], 'createDate')
recent(S['articles'], 'publishdate')


# ---- IM: per-user boxes, long poll ----
def push(uid, rec):
    with cond:
        box.setdefault(uid, []).append([rec, 0])
        cond.notify_all()


def deliver(p, wait):
    uid, acks = p.get('receiverId', ''), set(filter(None, (p.get('ids') or '').split(',')))
    end = time.time() + wait
    with cond:
        q = box.setdefault(uid, [])
        q[:] = [e for e in q if e[0]['id'] not in acks]
        while True:  # hand out what is new, or what was handed out >30 s ago and never acked
            due = [e for e in q if not wait or time.time() - e[1] > 30]
            left = end - time.time()
            if due or left <= 0:
                break
            cond.wait(left)
        for e in due:
            e[1] = time.time()
    return {'timestamp': int(time.time() * 1000), 'total': len(due), 'records': [e[0] for e in due]}


def send_message(sender, to, content, group=None):
    mid = uuid.uuid4().hex
    msg = {'id': mid, 'content': content, 'sender': sender, 'date': int(time.time() * 1000),
           'objId': group['id'] if group else '', 'objType': 'Group' if group else ''}
    for uid in ([m['userID'] for m in group['members'] if m['userID'] != sender] if group else [to]):
        push(uid, {'id': uuid.uuid4().hex, 'action': 1, 'receiverID': group['id'] if group else uid, 'message': msg})
    return mid


def im_send(h, p):
    sender, to, content = p.get('senderId'), p.get('receiverId'), p.get('content')
    group = GROUPS.get(to) if p.get('isGrpMsg') == '1' else None
    if not sender or not to or content is None or (p.get('isGrpMsg') == '1' and not group):
        return 400, fail('bad message')
    return {'messageID': send_message(sender, to, content, group), 'timestamp': int(time.time() * 1000),
            'status': 1, 'total': 1}


def im_upload(h, p):
    f = p.get('file')
    if not isinstance(f, tuple):
        return 400, fail('no file')
    fid = uuid.uuid4().hex
    uploads[fid] = f
    return env({'file': {'id': fid, 'fileid': fid}})


def im_view(h, p, fid):
    if fid not in uploads:
        return 404, fail('not found', 404)
    name, data = uploads[fid]
    return data, mimetypes.guess_type(name)[0] or 'application/octet-stream'


# ---- custom groups ----
def add_members(g, uids):
    have = {m['userID'] for m in g['members']}
    g['members'] += [{'id': nid(), 'userID': u, 'userName': NAMES.get(u, u)} for u in dict.fromkeys(uids) if u not in have]


def new_group(uid, body):
    """A group of uid's, its members the owner and memberIDs (what another user's client may send)."""
    g = {'id': str(body.get('id') or nid()), 'userID': uid, 'userName': body.get('userName') or NAMES.get(uid, uid),
         'name': body.get('name', ''), 'note': body.get('note', ''), 'limit': body.get('limit', 0), 'members': []}
    add_members(g, [uid] + (body.get('memberIDs') or []))
    GROUPS[g['id']] = g
    return g


GROUPS = {}
for _g in S['groups']:
    new_group(_g['userID'], _g)


def group_user(h, p, uid, all_=None):
    if h.command == 'GET':
        return env([g for g in GROUPS.values() if uid in {m['userID'] for m in g['members']}])
    if h.command == 'POST':
        return env(new_group(uid, p), '创建成功')
    g = GROUPS.get(str(p.get('id')))
    if not g:
        return fail('群不存在', 404)
    if h.command == 'PUT':
        g.update(name=p.get('name', g['name']), note=p.get('note', g['note']))
    elif g['userID'] == uid:  # DELETE by the owner deletes the group, by a member quits it
        del GROUPS[g['id']]
    else:
        g['members'] = [m for m in g['members'] if m['userID'] != uid]
    return env(g)


def group(h, p, gid, sub=None):
    g = GROUPS.get(gid)
    if not g:
        return fail('群不存在', 404)
    if not sub:
        return env(g)
    if h.command == 'GET':
        return env(g['members'])
    uids = [m.get('userID') for m in p.get('members') or []]
    if h.command == 'POST':
        add_members(g, uids)
    else:
        g['members'] = [m for m in g['members'] if m['userID'] not in uids]
    return env(g)


# ---- platform ----
def vcode(h, p, kind):
    user, ctx = p.get('user'), p.get('context') or 'login'
    if user not in USERS:  # refusals carry errorCode 0: the app shows their message only then
        return fail('用户不存在', 0)
    if kind == 'validate':
        if p.get('vcode') and codes.get((user, ctx)) == p.get('vcode'):
            del codes[(user, ctx)]
            return env(None, '验证成功')
        return fail('验证码错误', 0)
    codes[(user, ctx)] = '%06d' % random.randint(0, 999999)
    log('SMS code for %s (%s): %s' % (user, ctx, codes[(user, ctx)]))
    return env(None, '验证码已发送')


def contacts(h, p):
    return env([{'name': u['name'], 'JID': u['id'] + '@localhost', 'groupName': u['groupName']}
                for u in S['users']])


SCHEDULES = {s['id']: s for s in S['schedules']}
DATES = ('selDate', 'beginDate', 'endDate')


def schedule(h, p, op):
    if op == 'month':
        q = p.get('params') or {}
        iso = lambda s: {k: pdate(v).astimezone().strftime('%Y-%m-%dT%H:%M:%S.000%z') if k in DATES and v else v
                         for k, v in s.items()}  # the pad decoders' date form
        return env([iso(s) for s in SCHEDULES.values() if s.get('userName') == q.get('userName')
                    and s.get('selYear') == q.get('year') and s.get('selMonth') == q.get('month')])
    [pdate(p[k]) for k in DATES if p.get(k)]  # a date it could not read back is refused (400)
    if op == 'create':
        s = dict(p, id=max(SCHEDULES, default=0) + 1)
        SCHEDULES[s['id']] = s
        return env(s, '添加成功')
    sid = int(p.get('id') or 0)
    if sid not in SCHEDULES:
        return fail('日程不存在')
    if op == 'update':
        SCHEDULES[sid] = dict(SCHEDULES[sid], **p)
        reminded.discard(sid)
        return env(SCHEDULES[sid], '修改成功')
    return env(SCHEDULES.pop(sid), '删除成功')


def reminders():
    """Sends a schedule with isRemind=1 to its user aheadTime minutes before it begins."""
    while True:
        time.sleep(2)
        for s in list(SCHEDULES.values()):
            at = s.get('beginDate') or s.get('selDate')
            if str(s.get('isRemind')) == '1' and s['id'] not in reminded and at and \
                    time.time() * 1000 >= ms(at) - int(s.get('aheadTime') or 0) * 60000:
                reminded.add(s['id'])
                send_message(SYSTEM, s.get('userName'), json.dumps(s, ensure_ascii=False))
                log('reminder for schedule %s sent to %s' % (s['id'], s.get('userName')))


def file_reply(name, ctype=None):
    path = os.path.join(FILES, os.path.basename(name))
    if not os.path.isfile(path):
        return 404, fail('not found', 404)
    return open(path, 'rb').read(), ctype or mimetypes.guess_type(path)[0] or 'application/octet-stream'


def version(h, p):
    v = S['version']
    data = open(os.path.join(FILES, v['file']), 'rb').read()
    return dict({k: v[k] for k in ('versionCode', 'version', 'versionDescription')},
                url='http://%s/appupdate/%s' % (h.headers['Host'], v['file']),
                md5=hashlib.md5(data).hexdigest(), versionSize=str(len(data)))


def audio(h, p):
    a = next((a for a in S['audios'] if a['id'] == int(p.get('id') or 0)), None)
    return file_reply(a['file']) if a else (404, fail('not found', 404))


def laws(h, p):
    body = ''.join('<h3>%s</h3><p>%s</p>' % (html.escape(l['title']), html.escape(l['text'])) for l in S['laws'])
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>法律条文</title></head><body>%s</body></html>'
            % body).encode(), 'text/html; charset=utf-8'


by_date = lambda k: (lambda x: (x[k], x['id']))
N = '/gzsj_nei'
ROUTES = [(re.compile(r), f) for r, f in [
    (r'/im/unsent\.json', lambda h, p: deliver(p, 0)),
    (r'/im/get\.json', lambda h, p: deliver(p, 25)),
    (r'/im/send', im_send),
    (r'/im/file/upload\.do', im_upload),
    (r'/im/file/view/([^/]+)', im_view),
    (r'/im/custom_group/user/([^/]+)(/all)?', group_user),
    (r'/im/custom_group/group/([^/]+)(/member)?', group),
    (N + r'/org/user/list\.do', contacts),
    (N + r'/vcode/(generate|regenerate|validate)\.do', vcode),
    (N + r'/news/app/list\.do', lambda h, p: page([n for n in S['news'] if str(n['typeId']) == p.get('typeId')], p, by_date('createDate'))),
    (N + r'/news/app/search\.do', lambda h, p: search(S['news'], p, 'newsTitle', 'newsSummary', 'createDate')),
    (N + r'/news/app/latest\.do', lambda h, p: newer(S['news'], p)),
    (N + r'/news/file/(.+)', lambda h, p, name: file_reply(unquote(name))),
    (N + r'/article/app/list\.do', lambda h, p: page(S['articles'], p, by_date('publishdate'))),
    (N + r'/article/app/search\.do', lambda h, p: search(S['articles'], p, 'name', 'content', 'publishdate')),
    (N + r'/article/app/latest\.do', lambda h, p: newer(S['articles'], p)),
    (N + r'/msgnotice/app/list\.do', lambda h, p: page(S['notices'], p, by_date('createDate'))),
    (N + r'/schedule/app/(month|create|update|destroy)\.do', schedule),
    (N + r'/gzvideo/app/list\.do', lambda h, p: page(S['audios'], p, by_date('createDate'))),
    (N + r'/gzvideo/app/querybyid\.do', audio),
    (N + r'/lawregulation/app/list\.do', laws),
    (r'/appupdate/version_nei\.json', version),
    (r'/appupdate/([^/]+\.apk)', lambda h, p, name: file_reply(name, 'application/vnd.android.package-archive')),
]]


def multipart(body, ctype):
    out = {}
    for part in body.split(b'--' + re.search(r'boundary="?([^";]+)', ctype).group(1).encode())[1:-1]:
        head, _, data = part.partition(b'\r\n\r\n')
        head = head.decode('utf-8', 'replace')
        name, fn = re.search(r'name="([^"]*)"', head), re.search(r'filename="([^"]*)"', head)
        data = data[:-2] if data.endswith(b'\r\n') else data
        if name:
            out[name.group(1)] = (os.path.basename(fn.group(1)), data) if fn else data.decode('utf-8')
    return out


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def body(self):
        if 'chunked' in self.headers.get('Transfer-Encoding', ''):
            data = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0], 16)
                data += self.rfile.read(n) if n else b''
                self.rfile.readline()
                if not n:
                    return data
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def params(self, url, body):
        """Query string, then form, multipart or JSON body (a GET may carry a JSON body too)."""
        p = dict(parse_qsl(url.query, keep_blank_values=True))
        ctype = self.headers.get('Content-Type', '')
        if 'multipart/' in ctype:
            p.update(multipart(body, ctype))
        elif body.strip():
            text = body.decode('utf-8')
            try:
                p.update(json.loads(text) or {})  # HttpJsonFriend without a bean sends null
            except ValueError:
                p.update(parse_qsl(text, keep_blank_values=True))
        return p

    def serve(self):
        url, body = urlsplit(self.path), self.body()
        code, out, ctype = 200, None, 'application/json; charset=utf-8'
        for rx, f in ROUTES:
            m = rx.fullmatch(re.sub('/+', '/', url.path))  # hosturl ends in '/', callers add another
            if m:
                try:
                    out = f(self, self.params(url, body), *m.groups())
                except Exception as e:  # a request the stand-in can't read
                    log('error %r on %s' % (e, self.path))
                    code, out = 400, fail(str(e), 400)
                break
        else:
            code, out = 404, fail('not found', 404)
        if isinstance(out, tuple):
            if isinstance(out[0], int):
                code, out = out
            else:
                out, ctype = out
        if not isinstance(out, bytes):
            out = json.dumps(out, ensure_ascii=False).encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = do_PUT = do_DELETE = serve


if __name__ == '__main__':
    threading.Thread(target=reminders, daemon=True).start()
    srv = ThreadingHTTPServer(('127.0.0.1', 8080), Handler)
    srv.daemon_threads = True
    log('backend stand-in listening on 127.0.0.1:8080')
    srv.serve_forever()
