#!/usr/bin/env python3
"""Stand-in for the backend of the fei_cheng training app (com.selbevia.fei_cheng).

This is NOT the app's real backend. It is a small local replacement for development: one process
serves, on one port, every route the app calls - the gateway routes of UserService, TrainService
and NewsService, the study-record collector /api/v1/behavior/collection, the web pages the app
opens (agreements, news detail, exam question and result, practice), uploaded files, handout PDFs
and media for the video player stand-in (/media/<sourceId>).

    python3 stubs/server/server.py --port 8090 [--host 127.0.0.1] [--data data.json]

State lives in memory only, seeded from data.json beside this file (a string "@N rest" there is a
date N days from today). Every API reply is HTTP 200 with {"statusCode", "errorInfo", "data"}:
200 success, 203 unknown token (or no token where the data is the user's own), 206 visitor on the
two lists the app reads as a visitor, other codes for refused requests. SMS codes are printed on
this console in place of an SMS gateway. Standard library only; binds to 127.0.0.1 by default.
"""
import argparse
import datetime
import hashlib
import json
import mimetypes
import os
import re
import secrets
import struct
import sys
import threading
import time
import traceback
import zlib
from html import escape
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FMT = '%Y-%m-%d %H:%M:%S'
PHONE = re.compile(r'^1\d{10}$')
MD5 = re.compile(r'^[0-9a-f]{32}$')
MAX_BODY = 20 * 1024 * 1024
LINKED = ('/static/', '/files/', '/media/')
INFO_KEYS = ('name', 'gender', 'nation', 'birthday', 'idCard', 'company', 'job', 'professional',
             'education', 'politicalOutlook')
MODULES = (('experience', '工作经历'), ('train', '培训记录'), ('study', '学习记录'), ('assessment', '考核记录'))
LOCK = threading.RLock()
ROUTES = {}
D = {}


class State:
    """Everything that changes while the server runs."""
    def __init__(self):
        self.users, self.tokens, self.codes, self.resets, self.files = {}, {}, {}, {}, {}
        self.enroll, self.enroll_key, self.prog = {}, {}, {}
        self.credits, self.evals, self.practiced, self.results = {}, {}, set(), []
        self.seq = {'user': 1000, 'enroll': 50000, 'result': 0, 'eval': 0}

    def next(self, kind):
        self.seq[kind] += 1
        return self.seq[kind]


S = State()


class Fail(Exception):
    def __init__(self, code, msg, data=None):
        super().__init__(msg)
        self.code, self.msg, self.data = code, msg, data


class Ctx:
    def __init__(self, params, headers):
        self.p, self.headers = params, headers
        self.user, self.parts = None, []

    @property
    def uid(self):
        return self.user['id'] if self.user else 0


def route(path, auth='own'):
    """auth: 'none' needs no token (a token is ignored), 'pub' is open to visitors but refuses an
    unknown token, 'own' needs a valid token."""
    def deco(fn):
        ROUTES[path] = (auth, fn)
        return fn
    return deco


# --- helpers

def md5(text):
    return hashlib.md5(text.encode('utf-8')).hexdigest()


def now_s():
    return datetime.datetime.now().strftime(FMT)


def ts(s):
    return (s or '')[:19].replace('T', ' ')


def phase(start, end):
    """1 not started, 2 running, 3 over."""
    n = now_s()
    return 1 if n < ts(start) else 3 if n > ts(end) else 2


def expand(v):
    if isinstance(v, dict):
        return {k: expand(x) for k, x in v.items()}
    if isinstance(v, list):
        return [expand(x) for x in v]
    m = re.match(r'@(-?\d+)(.*)$', v, re.S) if isinstance(v, str) else None
    if m:
        return (datetime.date.today() + datetime.timedelta(days=int(m.group(1)))).isoformat() + m.group(2)
    return v


def absolutize(v, base):
    if isinstance(v, dict):
        return {k: absolutize(x, base) for k, x in v.items()}
    if isinstance(v, list):
        return [absolutize(x, base) for x in v]
    if isinstance(v, str) and v.startswith(LINKED):
        return base + v
    return v


def num_text(x):
    x = round(float(x), 2)
    return str(int(x)) if x == int(x) else str(x)


def sv(c, key):
    v = c.p.get(key)
    if isinstance(v, float) and v == int(v):
        v = int(v)
    return '' if v is None else str(v).strip()


def pint(c, key, default=None):
    v = c.p.get(key)
    if v is None or v == '':
        if default is None:
            raise Fail(400, '缺少参数 %s' % key)
        return default
    try:
        return int(float(v)) if isinstance(v, (int, float)) else int(str(v).strip())
    except ValueError:
        raise Fail(400, '参数 %s 无效' % key)


def num(v):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return 0


def dget(d, *keys):
    for k in keys:
        d = d.get(k) if isinstance(d, dict) else None
    return d if isinstance(d, dict) else {}


def cut(items, page, size):
    page, size = max(page, 1), size if size > 0 else 10
    return items[(page - 1) * size: page * size], page, size


def page_info(items, page, size):
    """The PageHelper shape the app's PageInfo-like beans declare."""
    rows, page, size = cut(items, page, size)
    total = len(items)
    pages = (total + size - 1) // size
    first = (page - 1) * size
    return {'pageNum': page, 'pageSize': size, 'size': len(rows), 'total': total, 'pages': pages,
            'startRow': first + 1 if rows else 0, 'endRow': first + len(rows), 'list': rows,
            'prePage': page - 1, 'nextPage': page + 1 if page < pages else 0,
            'isFirstPage': page == 1, 'isLastPage': page >= pages,
            'hasPreviousPage': page > 1, 'hasNextPage': page < pages, 'navigatePages': 8,
            'navigatepageNums': list(range(1, min(pages, 8) + 1)),
            'navigateFirstPage': 1 if pages else 0, 'navigateLastPage': min(pages, 8)}


def multipart(ctype, body):
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    if not m:
        raise Fail(400, 'multipart 缺少 boundary')
    parts = []
    for chunk in body.split(b'--' + m.group(1).encode())[1:]:
        if chunk.startswith(b'--'):
            break
        head, _, data = chunk.partition(b'\r\n\r\n')
        head = head.decode('utf-8', 'replace')
        name, fname = re.search(r'\bname="([^"]*)"', head), re.search(r'filename="([^"]*)"', head)
        parts.append({'name': name.group(1) if name else '', 'filename': fname.group(1) if fname else '',
                      'data': data[:-2] if data.endswith(b'\r\n') else data})
    return parts


def png(rgb):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 1, 1, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b'\x00' + bytes(rgb))) + chunk(b'IEND', b''))


def pdf(title):
    """A one-line stand-in handout (a PDF header and the title, not a full document)."""
    return ('%%PDF-1.4\n%% fei_cheng stand-in handout: %s\n%%%%EOF\n' % title).encode()


def media(source_id):
    """Stand-in media: an MP4 'ftyp' box and a 'free' box naming the source (not playable)."""
    note = ('fei_cheng stand-in media for %s' % source_id).encode()
    return (struct.pack('>I', 24) + b'ftypmp42\x00\x00\x00\x00mp42isom'
            + struct.pack('>I', 8 + len(note)) + b'free' + note)


# --- seed data and look-ups

def load(path):
    global D
    with open(path, encoding='utf-8') as f:
        D = expand(json.load(f))
    D['course'] = {x['id']: x for x in D['courses']}
    D['outline'] = {o['id']: (x, o) for x in D['courses'] for o in x['outline']}
    D['material'] = {}
    for m in D['materials']:
        D['material'][str(m['id'])] = m
        if m.get('snapshotId'):
            D['material'][m['snapshotId']] = m
    D['exam'] = {x['id']: x for x in D['exams']}
    D['practice'] = {x['id']: x for x in D['practices']}
    D['class'] = {x['id']: x for x in D['classes']}
    D['task'] = {str(t['id']): (x, t) for x in D['classes'] for t in x['tasks']}
    D['task'].update({str(t['id']): (x, dict(t, tasktype=1)) for x in D['classes'] for t in x['recommend']})
    D['teacher'] = {x['id']: x for x in D['teachers']}
    D['sources'] = {m['sourceId'] for m in D['materials']} | {v['sourceId'] for v in D['videos']}
    for u in D['users']:
        add_user(dict(u, password=md5(u['password'])))
    for r in D['studyRecords']:
        e = enroll(r['userId'], r['courseId'], r['relationshipId'])
        S.prog[(e['id'], r['outlineId'])] = {
            'lastPlayTime': r['lastPlayTime'], 'playedTime': r['playedTime'], 'totalTime': r['totalTime'],
            'finished': r['playedTime'] >= r['totalTime'], 'time': now_s()}
    for r in D['examResults']:
        S.results.append(dict(r, id=S.next('result'), relationshipId=r.get('relationshipId', '')))


def add_user(u):
    u = dict({'headPath': '', 'gender': 0, 'deptId': 0, 'createTime': now_s(), 'info': {}, 'idcard': {},
              'educationImg': '', 'experience': [], 'oneInchPhoto': '', 'perfect': 0}, **u)
    u['info'] = dict(u['info'])
    S.users[u['id']] = u
    S.seq['user'] = max(S.seq['user'], u['id'])
    return u


def find_phone(phone):
    return next((u for u in S.users.values() if u['phone'] == phone), None)


def org_name(oid):
    for kind in ('townships', 'cityDepartments', 'departments', 'villages', 'companies'):
        for o in D[kind]:
            if o['id'] == oid:
                return o['name']
    return ''


def get(table, key, what):
    x = D[table].get(key)
    if x is None:
        raise Fail(404, '%s不存在' % what)
    return x


def rel_norm(rel):
    rel = (rel or '').strip()
    return '' if rel in ('0', 'null') else rel


def enroll(uid, cid, rel, create=True):
    """One user's enrolment in one course, per relationship ('' = distributed to the user)."""
    eid = S.enroll_key.get((uid, cid, rel))
    if eid is None:
        if not create:
            return None
        eid = S.next('enroll')
        S.enroll[eid] = {'id': eid, 'userId': uid, 'courseId': cid, 'relationshipId': rel, 'time': now_s()}
        S.enroll_key[(uid, cid, rel)] = eid
    return S.enroll[eid]


def own_enroll(c, ucid, course, rel):
    e = S.enroll.get(ucid)
    if e and e['userId'] == c.uid and e['courseId'] == course['id']:
        return e
    return enroll(c.uid, course['id'], rel_norm(rel), create=False) if c.user else None


def leaves(course):
    return [o for o in course['outline'] if o['materialType'] in (1, 2)]


def leaf_frac(e, o):
    r = S.prog.get((e['id'], o['id'])) if e else None
    if not r:
        return 0.0
    return 1.0 if r['finished'] else min(1.0, r['playedTime'] / r['totalTime']) if r['totalTime'] > 0 else 0.0


def course_state(e, course):
    """(fraction learnt, started) of one enrolment."""
    ls = leaves(course)
    if not e or not ls:
        return 0.0, False
    return sum(leaf_frac(e, o) for o in ls) / len(ls), any((e['id'], o['id']) in S.prog for o in ls)


def learn_status(e, course):
    f, started = course_state(e, course)
    return 2 if f >= 1 else 1 if started else 0


def user_results(uid, exam_id=None):
    return [r for r in S.results if r['userId'] == uid and exam_id in (None, r['examId'])]


def study_totals(uid):
    """(credited hours, hours spent): course hours by progress plus news and video credits."""
    hours = spent = 0.0
    for e in S.enroll.values():
        if e['userId'] == uid:
            course = D['course'][e['courseId']]
            hours += course['period'] * course_state(e, course)[0]
            spent += sum(S.prog.get((e['id'], o['id']), {}).get('playedTime', 0) for o in leaves(course)) / 3.6e6
    for (u, _, _), cr in S.credits.items():
        if u == uid:
            hours += cr['hours']
            spent += cr['seconds'] / 3600
    return round(hours, 2), round(spent, 2)


# --- reply shapes

def user_brief(u):
    return {'id': u['id'], 'userName': u['userName'], 'phone': u['phone'], 'headPath': u['headPath'],
            'gender': u['gender'], 'email': '', 'idCard': u['info'].get('idCard', ''), 'isDelete': 0, 'status': 1}


def course_teachers(course):
    t = D['teacher'].get(course.get('teacherId'))
    return [{'teacherName': t['name']}] if t else []


def course_out(course, e, full=False):
    learners = course.get('learners', 0)
    learners += len({x['userId'] for x in S.enroll.values() if x['courseId'] == course['id']})
    out = {'id': course['id'], 'snapshotId': course['snapshotId'], 'courseType': 0,
           'courseUserId': e['id'] if e else 0, 'name': course['name'], 'coverImage': course['coverImage'],
           'cateName': course['cateName'], 'period': course['period'], 'learnUserNum': learners,
           'learnUserNumStr': '%d人学习' % learners,
           'courseTeachersList': course_teachers(course), 'userLearnStatus': learn_status(e, course),
           'briefInstroduce': course['briefInstroduce'], 'createTime': course['createTime'], 'coursewareVoList': []}
    if full:
        outline = [outline_out(course, o, e) for o in course['outline']]
        out['coursewareVoList'] = [{'id': course['coursewareId'], 'period': course['period'], 'isDelete': 0,
                                    'rootOrgId': 0, 'courseOutlineList': outline}]
    return out


def outline_out(course, o, e):
    m = D['material'].get(str(o.get('material', '')), {})
    return {'id': o['id'], 'parentId': o['parentId'], 'sort': o['sort'], 'name': o['name'],
            'materialType': o['materialType'], 'type': o['materialType'], 'level': 1 if o['parentId'] == 0 else 2,
            'materialId': str(m['id']) if m else '', 'materialSnapshotId': m.get('snapshotId', ''),
            'sourceId': m.get('sourceId', ''), 'durationStr': o.get('durationStr', ''), 'period': o.get('period', 0),
            'learningProgress': round(leaf_frac(e, o), 4), 'coursewareId': course['coursewareId'], 'isDelete': 0}


def exam_item(x, uid, tab):
    return {'examId': x['id'], 'name': x['name'], 'examType': x['examType'], 'startTime': x['startTime'],
            'endTime': x['endTime'], 'questionCount': sum(n for _, n in x['questions']),
            'examCount': len(user_results(uid, x['id'])), 'examTotalCount': x['limit'], 'type': tab}


def news_out(x):
    s = int(x['readTime'])
    read = '%d秒' % s if s < 60 else '%d分钟' % (s // 60) + ('%d秒' % (s % 60) if s % 60 else '')
    return {'id': x['id'], 'cateId': x['cateId'], 'title': x['title'],
            'coverPath': x.get('coverPath', '/static/img/news.png'), 'classHour': x['classHour'],
            'readTime': x['readTime'], 'readTimeStr': '阅读' + read,
            'updateTime': x['updateTime'], 'content': x.get('content', ''), 'isPublish': 1,
            'isRecomment': x.get('isTop', 0), 'isTop': x.get('isTop', 0), 'rootOrgId': 0}


def video_out(v):
    cate = next((k['name'] for k in D['videoCates'] if k['id'] == v['categoryId']), '')
    return {'id': v['id'], 'name': v['name'], 'coverImage': v.get('coverImage', '/static/img/video.png'),
            'duration': v['duration'], 'sourceId': v['sourceId'], 'classHour': v['classHour'],
            'playVolume': v['playVolume'], 'playVolume_Str': '%d次播放' % v['playVolume'],
            'microVideoCategoryName': cate, 'ecodeState': 1, 'materialId': v['id']}


def sub_cates(table, root):
    ids, grow = {root}, True
    while grow:
        more = {k['id'] for k in D[table] if k['parentId'] in ids} - ids
        ids, grow = ids | more, bool(more)
    return ids


def class_progress(x, uid):
    fr = [task_frac(x, t, uid) for t in x['tasks']]
    return sum(fr) / len(fr) if fr else 0.0


def class_out(x, uid):
    return {'id': x['id'], 'className': x['className'], 'way': x['way'], 'pictureUrl': x['pictureUrl'],
            'startTime': x['startTime'], 'endTime': x['endTime'],
            'classStatus': {1: 2, 2: 3, 3: 4}[phase(x['startTime'], x['endTime'])],
            'evaluationStatus': (uid, x['id']) in S.evals, 'briefIntroduction': x['briefIntroduction'],
            'classHour': x['classHour'], 'isCertificate': 1 if earned(x, uid) else 0, 'trainingUnit': x['trainingUnit'],
            'trainingAddress': x.get('trainingAddress', ''), 'classCategoryName': x['category'],
            'isPass': 1 if class_progress(x, uid) >= 1 else 0}


def earned(x, uid):
    """The app reads isCertificate as: this user has earned this class's certificate."""
    return bool(x['isCertificate']) and class_progress(x, uid) >= 1


def award_certificates(uid):
    """A user who has completed a class that gives certificates holds its certificate (企业证明, belong 0)."""
    for x in D['classes']:
        if earned(x, uid) and not any(k.get('classId') == x['id'] and k['userId'] == uid for k in D['certificates']):
            D['certificates'].append({
                'id': max([k['id'] for k in D['certificates']] or [0]) + 1, 'userId': uid, 'classId': x['id'],
                'belong': 0, 'type': 1, 'name': '%s培训证书' % x['className'], 'sourceName': x['className'],
                'certificateNo': 'PX-%d-%d' % (x['id'], uid), 'issueDate': now_s().replace(' ', 'T') + '.000+0800',
                'invalidTime': '', 'validityType': 0, 'authority': x['trainingUnit']})


def task_frac(x, t, uid):
    rel = str(t['id'])
    if t['tasktype'] == 1:
        course = D['course'][t['taskId']]
        return course_state(enroll(uid, course['id'], rel, create=False), course)[0]
    if t['tasktype'] == 2:
        return 1.0 if user_results(uid, t['taskId']) else 0.0
    return 1.0 if (uid, rel) in S.practiced else 0.0


def task_out(x, t, uid):
    kind, rel = t['tasktype'], str(t['id'])
    start, end = t.get('startTime', x['startTime']), t.get('endTime', x['endTime'])
    src = D[{1: 'course', 2: 'exam', 3: 'practice'}[kind]][t['taskId']]
    f, ph = task_frac(x, t, uid), phase(start, end)
    status = '2' if f >= 1 else '4' if ph == 3 else '3' if f > 0 else '1'
    return {'taskId': t['taskId'], 'tasktype': kind, 'name': src['name'], 'subName': t.get('subName', src['name']),
            'handleStatus': ph, 'status': status, 'accounted': num_text(f * 100), 'startTime': start, 'endTime': end,
            'examStartTime': start if kind == 2 else '', 'examEndTime': end if kind == 2 else '',
            'taskHours': t.get('taskHours', ''), 'taskVersionId': str(src.get('snapshotId', src['id'])),
            'classUserTaskOnly': rel, 'briefInstroduce': src.get('briefInstroduce', ''), 'canStudy': ph == 2,
            'img': src.get('coverImage', '/static/img/task%d.png' % kind), 'isInClass': 1,
            'limitTimes': src.get('limit', 0), 'type': str(kind)}


def plan_out(x, p):
    t = D['teacher'].get(p['teacherId'], {})
    return {'planId': p['planId'], 'classId': x['id'], 'planName': p['planName'], 'startTime': p['startTime'],
            'endTime': p['endTime'], 'planDate': p['startTime'][:10], 'planAddress': p['planAddress'],
            'learnHours': p['learnHours'], 'teacherId': p['teacherId'], 'teacherName': t.get('name', ''),
            'hasNotes': 1 if any(n['planId'] == p['planId'] for n in x.get('notes', [])) else 0}


def note_out(x, n):
    return {'lectureNoteId': n['id'], 'noteName': n['noteName'], 'sort': n['id'],
            'url': '/files/notes/%d/%d.pdf' % (x['id'], n['id'])}


def cert_valid(x):
    return x['validityType'] == 0 or (x['validityType'] == 1 and ts(x['invalidTime']) > now_s())


# --- organisations, regions, account

def pick(rows):
    return [{'id': o['id'], 'name': o['name']} for o in rows]


@route('/user/api/org/townships', 'none')
def townships(c):
    return pick(D['townships'])


@route('/user/api/org/cityDepartments', 'none')
def city_departments(c):
    return pick(D['cityDepartments'])


@route('/user/api/org/getDeptListByParentId', 'none')
def departments(c):
    base, parent = pint(c, 'baseOrgId'), pint(c, 'parentId')
    return pick(o for o in D['departments'] if o['baseOrgId'] == base and o['parentId'] == parent)


@route('/user/api/org/orgListOfVillageOrCityDepartment', 'none')
def companies(c):
    return pick(o for o in D['companies'] if o['rootOrgId'] == pint(c, 'rootOrgId'))


@route('/user/api/org/villageTwoMembers', 'none')
def villages(c):
    return pick(o for o in D['villages'] if o['rootOrgId'] == pint(c, 'rootOrgId'))


@route('/user/city/getRegionTree', 'none')
def region_tree(c):
    return D['regions']


@route('/user/security/v2/wxlogin', 'none')
def login(c):
    u = find_phone(sv(c, 'loginId'))
    if not u or u['password'] != sv(c, 'password').lower():
        raise Fail(400, '账号或密码错误')
    token = secrets.token_hex(16)
    S.tokens[token] = u['id']
    return {'token': token, 'orgType': u['orgType'], 'rootOrgId': u['rootOrgId'], 'user': user_brief(u)}


@route('/user/message/sms/send', 'none')
def sms_send(c):
    phone, need = sv(c, 'phone'), pint(c, 'needCheck', 0)
    if not PHONE.match(phone):
        raise Fail(400, '请输入正确的手机号')
    if need == 0 and find_phone(phone):
        raise Fail(400, '该手机号已注册')
    if need == 1 and not find_phone(phone):
        raise Fail(400, '该手机号未注册')
    code = '%06d' % secrets.randbelow(10 ** 6)
    S.codes[phone] = {'code': code, 'need': need, 'until': time.time() + 600}
    print('[sms] %s %s code: %s' % (phone, 'register' if need == 0 else 'password reset', code), flush=True)
    return None


def check_code(phone, code, need):
    e = S.codes.get(phone)
    if not e or e['need'] != need or e['until'] < time.time() or e['code'] != code:
        raise Fail(400, '验证码错误或已过期')


@route('/user/security/registry', 'none')
def register(c):
    name, phone, password = sv(c, 'username'), sv(c, 'phone'), sv(c, 'password').lower()
    if not name:
        raise Fail(400, '请输入姓名')
    if not PHONE.match(phone):
        raise Fail(400, '请输入正确的手机号')
    if find_phone(phone):
        raise Fail(400, '该手机号已注册')
    if not MD5.match(password):
        raise Fail(400, '密码格式错误')
    check_code(phone, sv(c, 'checkCode'), 0)
    org_type, root = pint(c, 'orgType', 0), pint(c, 'rootOrgId', 0)
    towns, cities = {o['id'] for o in D['townships']}, {o['id'] for o in D['cityDepartments']}
    if root not in (cities if org_type == 101 else towns if org_type in (100, 103, 104) else ()):
        raise Fail(400, '请选择所属单位')
    dept, sub = pint(c, 'deptId', 0), pint(c, 'subOrgId', 0)
    if sub and not any(o['id'] == sub and o['rootOrgId'] == root for o in D['companies']):
        raise Fail(400, '企业不存在')
    if org_type == 101 and not sub:
        first, second = pint(c, 'firstDeptId', 0), pint(c, 'secondDeptId', 0)
        if not any(o['id'] == first and o['parentId'] == root for o in D['departments']):
            raise Fail(400, '请选择部门')
        if second and not any(o['id'] == second and o['parentId'] == first for o in D['departments']):
            raise Fail(400, '子部门不存在')
        dept = second or first
    if org_type == 103 and (not sv(c, 'deptName') or len(sv(c, 'creditCode')) != 18):
        raise Fail(400, '请填写企业名称和18位统一社会信用代码')
    if org_type == 104 and not any(o['id'] == dept and o['rootOrgId'] == root for o in D['villages']):
        raise Fail(400, '请选择村委')
    province = next((p for p in D['regions'] if p['id'] == pint(c, 'provinceId', 0)), None)
    if not province:
        raise Fail(400, '请选择所在地区')
    del S.codes[phone]
    u = add_user({'id': S.next('user'), 'phone': phone, 'password': password, 'userName': name,
                  'orgType': org_type, 'rootOrgId': root, 'deptId': dept or sub, 'subOrgId': sub,
                  'deptName': sv(c, 'deptName'), 'creditCode': sv(c, 'creditCode'), 'provinceId': province['id'],
                  'cityId': pint(c, 'cityId', 0), 'countyId': pint(c, 'countyId', 0), 'address': sv(c, 'address'),
                  'info': {'name': name, 'company': sv(c, 'deptName') or org_name(sub or root)}})
    print('[account] registered %s (%s) id %d orgType %d rootOrgId %d' % (phone, name, u['id'], org_type, root),
          flush=True)
    return None


@route('/user/security/forget/step1', 'none')
def forget_step1(c):
    phone = sv(c, 'phone')
    u = find_phone(phone)
    if not u:
        raise Fail(400, '该手机号未注册')
    check_code(phone, sv(c, 'checkCode'), 1)
    del S.codes[phone]
    token = secrets.token_hex(16)
    S.resets[token] = (u['id'], time.time() + 900)
    return token


@route('/user/security/forget/step2', 'none')
def forget_step2(c):
    new, again, token = sv(c, 'newPassword').lower(), sv(c, 'confirmPassword').lower(), sv(c, 'token')
    r = S.resets.get(token)
    if not r or r[1] < time.time() or r[0] not in S.users:
        raise Fail(400, '重置凭证无效或已过期，请重新获取验证码')
    if not MD5.match(new) or new != again:
        raise Fail(400, '两次输入的密码不一致')
    S.users[r[0]]['password'] = new
    del S.resets[token]
    for t in [t for t, uid in S.tokens.items() if uid == r[0]]:
        del S.tokens[t]
    return None


@route('/user/security/destroy')
def destroy(c):
    uid = c.uid
    del S.users[uid]
    for t in [t for t, u in S.tokens.items() if u == uid]:
        del S.tokens[t]
    for eid in [e['id'] for e in S.enroll.values() if e['userId'] == uid]:
        e = S.enroll.pop(eid)
        del S.enroll_key[(uid, e['courseId'], e['relationshipId'])]
        for k in [k for k in S.prog if k[0] == eid]:
            del S.prog[k]
    S.credits = {k: v for k, v in S.credits.items() if k[0] != uid}
    S.evals = {k: v for k, v in S.evals.items() if k[0] != uid}
    S.practiced = {k for k in S.practiced if k[0] != uid}
    S.results = [r for r in S.results if r['userId'] != uid]
    D['certificates'] = [x for x in D['certificates'] if x['userId'] != uid]
    print('[account] destroyed id %d' % uid, flush=True)
    return None


# --- profile, archive, uploads

@route('/user/file/upload')
def upload(c):
    part = next((p for p in c.parts if p['name'] == 'file'), None)
    if not part or not part['data']:
        raise Fail(400, '请选择要上传的文件')
    name = re.sub(r'[^A-Za-z0-9._-]', '_', os.path.basename(part['filename'])) or 'file'
    key = '%s/%s' % (secrets.token_hex(8), name)
    S.files[key] = (mimetypes.guess_type(name)[0] or 'application/octet-stream', part['data'])
    return '/files/u/' + key


@route('/user/security/hf/userInfo', 'pub')
def user_info(c):
    u = c.user
    if not u:
        raise Fail(401, '未登录')
    return {'id': u['id'], 'userName': u['userName'], 'headPath': u['headPath'], 'phone': u['phone'],
            'gender': u['gender'], 'department': org_name(u['deptId']) or org_name(u['rootOrgId']), 'email': '',
            'idCard': u['info'].get('idCard', ''), 'status': 1, 'isDelete': 0, 'createTime': u['createTime'],
            'updateTime': u.get('updateTime', u['createTime'])}


@route('/user/security/hf/updateUserInfo')
def update_user_info(c):
    u = c.user
    if sv(c, 'id') and pint(c, 'id') != u['id']:
        raise Fail(400, '只能修改本人信息')
    if c.p.get('headPath') is not None:
        u['headPath'] = sv(c, 'headPath')
    if sv(c, 'userName'):
        u['userName'] = sv(c, 'userName')
    u['updateTime'] = now_s()
    return None


def refresh_perfect(u):
    if (u['info'].get('name') and u['idcard'].get('idCardFrontImg') and u['idcard'].get('idCardBackImg')
            and u['educationImg'] and u['experience']):
        u['perfect'] = 1


@route('/user/archives')
def archives(c):
    u, i = c.user, c.user['info']
    info = {k: i.get(k, '') for k in INFO_KEYS}
    info.update(name=i.get('name') or u['userName'], phone=u['phone'], headImg=u['headPath'],
                userCreateDate=u['createTime'])
    return {'code': 'DA%08d' % u['id'], 'perfectStatus': u['perfect'], 'configStatus': 1, 'fieldList': [],
            'infoVO': info, 'idcardVO': {k: u['idcard'].get(k, '') for k in ('idCardFrontImg', 'idCardBackImg')},
            'educationImgVO': {'educationImg': u['educationImg']},
            'experience': {'userWorkExperienceList': u['experience']},
            'initializationWorkExperience': {'company': i.get('company') or org_name(u['rootOrgId']),
                                             'department': org_name(u['deptId']), 'initialPost': i.get('job', ''),
                                             'job': i.get('job', ''), 'startDate': u['createTime'][:10]},
            'modularList': [{'key': k, 'name': n} for k, n in MODULES]}


@route('/user/archives/info')
def archives_info(c):
    u, new = c.user, {k: sv(c, k) for k in INFO_KEYS if c.p.get(k) is not None}
    if new.get('education') and new['education'] not in [str(n) for n in range(1, 10)]:
        raise Fail(400, '学历无效')
    if new.get('politicalOutlook') and new['politicalOutlook'] not in [str(n) for n in range(1, 14)]:
        raise Fail(400, '政治面貌无效')
    if new.get('birthday') and not re.match(r'\d{4}-\d{2}-\d{2}$', new['birthday']):
        raise Fail(400, '出生日期格式应为 yyyy-MM-dd')
    u['info'].update(new)
    if new.get('gender') in ('1', '2'):
        u['gender'] = int(new['gender'])
    if sv(c, 'headImg'):
        u['headPath'] = sv(c, 'headImg')
    refresh_perfect(u)
    return None


@route('/user/archives/idcard')
def archives_idcard(c):
    front, back = sv(c, 'idCardFrontImg'), sv(c, 'idCardBackImg')
    if not front or not back:
        raise Fail(400, '请上传身份证正反面')
    c.user['idcard'] = {'idCardFrontImg': front, 'idCardBackImg': back}
    refresh_perfect(c.user)
    return None


@route('/user/archives/educatioimg')
def archives_education(c):
    if not sv(c, 'educationImg'):
        raise Fail(400, '请上传学历证书')
    c.user['educationImg'] = sv(c, 'educationImg')
    refresh_perfect(c.user)
    return None


@route('/user/archives/experience')
def archives_experience(c):
    rows = c.p.get('userWorkExperienceList')
    if not isinstance(rows, list) or not rows:
        raise Fail(400, '请填写工作经历')
    out = []
    for r in rows:
        r = r if isinstance(r, dict) else {}
        item = {k: str(r.get(k) or '').strip() for k in ('startDate', 'endDate', 'company', 'job')}
        if not item['startDate'] or not item['company']:
            raise Fail(400, '工作经历需填写开始时间和单位')
        item['endDateType'] = num(r.get('endDateType'))
        out.append(item)
    c.user['experience'] = out
    refresh_perfect(c.user)
    return '保存成功'


@route('/user/archives/UpdateOneInchPhoto')
def one_inch_photo(c):
    if sv(c, 'userId') and pint(c, 'userId') != c.uid:
        raise Fail(400, '只能修改本人照片')
    if not sv(c, 'oneInchPhoto'):
        raise Fail(400, '请上传一寸照片')
    c.user['oneInchPhoto'] = sv(c, 'oneInchPhoto')
    return None


@route('/user/security/hf/getUserStudyData')
def study_data(c):
    hours, spent = study_totals(c.uid)
    return {'learnTime': num_text(spent), 'period': num_text(hours),
            'courseCount': sum(1 for x in D['courses'] if x.get('distribute')), 'examCount': len(D['exams']),
            'trainingCount': len(D['classes'])}


# --- courses and study records

@route('/user/course/hf/getUserDistributeCourse', 'pub')
def user_courses(c):
    if not c.user:
        raise Fail(206, '游客模式，登录后可查看课程', {'list': [], 'total': 0})
    rows = sorted((x for x in D['courses'] if x.get('distribute')), key=lambda x: x['createTime'], reverse=True)
    page = cut(rows, pint(c, 'startPage', 1), pint(c, 'pageSize', 10))[0]
    return {'list': [course_out(x, enroll(c.uid, x['id'], '')) for x in page], 'total': len(rows)}


@route('/user/course/hf/getCourseInfo', 'pub')
def course_info(c):
    course = get('course', pint(c, 'courseId'), '课程')
    return course_out(course, own_enroll(c, pint(c, 'courseUserId', 0), course, sv(c, 'relationshipId')), full=True)


@route('/user/course/hf/getMaterialInfo', 'pub')
def material_info(c):
    m = get('material', sv(c, 'materialId'), '素材')
    return {'id': m['id'], 'name': m['name'], 'sourceId': m['sourceId']}


@route('/learn/course/getlearnRecord')
def learn_record(c):
    course, o = get('outline', pint(c, 'outlineId'), '章节')
    e = own_enroll(c, pint(c, 'userCourseId', 0), course, sv(c, 'relationshipId'))
    r = S.prog.get((e['id'], o['id']), {}) if e else {}
    return {'courseOutlineId': o['id'], 'courseUserId': e['id'] if e else 0, 'finishStatus': bool(r.get('finished')),
            'lastPlayTime': r.get('lastPlayTime', 0), 'playedTime': r.get('playedTime', 0),
            'learnHours': round(o.get('period', 0) * leaf_frac(e, o), 2)}


@route('/api/v1/behavior/collection')
def collection(c):
    if not c.p.get('actor') and not c.p.get('context'):
        return None
    if num(dget(c.p, 'actor').get('actorId')) not in (0, c.uid):
        raise Fail(400, '记录的用户与登录用户不一致')
    ext, obj = dget(c.p, 'context', 'extensions'), dget(c.p, 'objectInfo')
    if (c.headers.get('platform') or '').strip() == '8' or num(obj.get('objType')) == 3:
        hit = D['task'].get(str(ext.get('relationshipId') or ''))
        if not hit or hit[1]['tasktype'] != 3:
            raise Fail(400, '练习任务不存在')
        S.practiced.add((c.uid, str(hit[1]['id'])))
        return None
    course, o = get('outline', num(ext.get('courseOutlineId')), '章节')
    if o['materialType'] not in (1, 2) or course['id'] != num(ext.get('courseId')):
        raise Fail(400, '章节与课程不符')
    last, played, total = num(ext.get('lastPlayTime')), num(ext.get('playedTime')), num(ext.get('totalTime'))
    if total <= 0 or played < 0:
        raise Fail(400, '播放时长无效')
    rel = str(dget(obj, 'extensions').get('relationshipId') or '')
    e = own_enroll(c, num(ext.get('userCourseId')), course, rel) or enroll(c.uid, course['id'], rel_norm(rel))
    r = S.prog.setdefault((e['id'], o['id']), {'lastPlayTime': 0, 'playedTime': 0, 'totalTime': 0, 'finished': False})
    r.update(lastPlayTime=min(max(last, 0), total), playedTime=max(r['playedTime'], min(played, total)),
             totalTime=total, time=now_s())
    done = dget(c.p, 'verbInfo', 'extensions').get('typeOption') == 'onCompleted'
    r['finished'] = r['finished'] or done or r['playedTime'] >= total
    return None


@route('/user/uc/getCourseLearnRecordList')
def learn_records(c):
    name, start, end = sv(c, 'courseName'), sv(c, 'startTime')[:10], sv(c, 'endTime')[:10]
    rows = []
    for e in S.enroll.values():
        course = D['course'][e['courseId']]
        f, started = course_state(e, course)
        if e['userId'] != c.uid or not started or name not in course['name']:
            continue
        last = max(S.prog[(e['id'], o['id'])].get('time', '') for o in leaves(course) if (e['id'], o['id']) in S.prog)
        if (start and last[:10] < start) or (end and last[:10] > end):
            continue
        rows.append({'courseId': course['id'], 'courseName': course['name'], 'cateName': course['cateName'],
                     'courseHours': num_text(course['period']), 'createTime': last, 'status': 2 if f >= 1 else 1})
    rows.sort(key=lambda r: r['createTime'], reverse=True)
    return page_info(rows, pint(c, 'pageNo', 1), pint(c, 'pageSize', 5))


@route('/user/uc/insert')
def prepare_learn(c):
    course = get('course', pint(c, 'courseId'), '课程')
    if sv(c, 'courseSnapshotId') != str(course['snapshotId']):
        raise Fail(400, '课程版本已变更，请刷新')
    x, t = D['task'].get(sv(c, 'relationshipId')) or (None, None)
    if not t or t['tasktype'] != 1 or t['taskId'] != course['id']:
        raise Fail(400, '学习任务不存在')
    if phase(t.get('startTime', x['startTime']), t.get('endTime', x['endTime'])) == 1:
        raise Fail(400, '任务尚未开始')
    return str(enroll(c.uid, course['id'], str(t['id']))['id'])


# --- exams and certificates

@route('/user/exam/hf/list', 'pub')
def exam_list(c):
    tab, page, size = pint(c, 'type', 0), pint(c, 'page', 1), pint(c, 'pageSize', 20)
    if not c.user:
        raise Fail(206, '游客模式，登录后可查看考试', page_info([], page, size))
    rows = []
    for x in sorted(D['exams'], key=lambda x: x['startTime'], reverse=True):
        done = bool(user_results(c.uid, x['id']))
        if (1 if done else {1: 2, 2: 0, 3: 3}[phase(x['startTime'], x['endTime'])]) == tab:
            rows.append(exam_item(x, c.uid, tab))
    return page_info(rows, page, size)


@route('/ques/exam/user/info', 'pub')
def exam_info(c):
    x = get('exam', pint(c, 'examId'), '考试')
    return {'examId': x['id'], 'examPaperId': 8000 + x['id'], 'examName': x['name'],
            'totalScore': num_text(x['totalScore']), 'passScore': num_text(x['passScore']),
            'startTime': x['startTime'], 'endTime': x['endTime'],
            'examTime': x['examTime'], 'examCount': len(user_results(c.uid, x['id'])), 'examTotalCount': x['limit'],
            'examTypeVOList': [{'questionType': k, 'questionCount': n} for k, n in x['questions']]}


@route('/user/exam/canExamination')
def can_examination(c):
    need = max([x.get('needHours', 0) for x in D['exams'] if x['examType'] == 3] or [0])
    hours = study_totals(c.uid)[0]
    return {'canExamination': hours >= need, 'finishedHours': hours, 'totalHours': num_text(need)}


@route('/user/archives/assessment/record')
def assessment_record(c):
    rows = []
    for r in sorted(user_results(c.uid), key=lambda r: r['time'], reverse=True):
        x = D['exam'][r['examId']]
        cls = D['task'].get(r['relationshipId'], (None,))[0]
        rows.append({'id': r['id'], 'examId': x['id'], 'examName': x['name'], 'openTime': r['time'],
                     'openTimeStr': r['time'], 'userScore': r['score'], 'passScore': x['passScore'],
                     'examResult': '合格' if r['score'] >= x['passScore'] else '不合格',
                     'relationshipType': 2 if cls else 1, 'relationshipId': r['relationshipId'],
                     'classId': cls['id'] if cls else 0, 'certificateStatus': 1, 'userCertificateId': 0})
    return page_info(rows, pint(c, 'startPage', 1), pint(c, 'pageSize', 5))


@route('/user/certificateUser/list')
def certificate_list(c):
    award_certificates(c.uid)
    belong = pint(c, 'belong', 0)
    rows = [{'certificateUserId': x['id'], 'certificateId': x['id'], 'name': x['name'], 'sourceName': x['sourceName'],
             'sourceType': 1, 'type': x['type'], 'issueDate': x['issueDate'], 'invalidTime': x['invalidTime'],
             'expirationDate': x['invalidTime'], 'validityType': x['validityType'], 'state': 1 if cert_valid(x) else 0,
             'certificateInfo': x['certificateNo']}
            for x in D['certificates'] if x['userId'] == c.uid and x['belong'] == belong]
    return page_info(rows, pint(c, 'pageNum', 1), pint(c, 'pageSize', 10))


@route('/user/certificateUser/v1/getUserCertificateInfo')
def certificate_info(c):
    award_certificates(c.uid)
    cid = pint(c, 'certificateUserId')
    x = next((x for x in D['certificates'] if x['id'] == cid and x['userId'] == c.uid), None)
    if not x:
        raise Fail(404, '证书不存在')
    award = x['issueDate'][:10]
    return {'certificateId': x['id'], 'certificateName': x['name'], 'certificateNo': x['certificateNo'],
            'userName': c.user['userName'], 'awardTimeDate': award, 'invalidTimeDate': x['invalidTime'][:10],
            'fieldDesc': '%s于%s取得“%s”，特发此证。' % (c.user['userName'], award, x['sourceName']),
            'certificateAuthority': x['authority'], 'electronicSeal': '/static/img/seal.png' if x['authority'] else '',
            'logo': '/static/img/logo.png', 'twoDimensionalCode': 'CERT:%s' % x['certificateNo'],
            'invalid': not cert_valid(x)}


# --- training classes

def class_of(c):
    return get('class', pint(c, 'classId'), '班级')


@route('/train/classUserTask/getUserTrainPage')
def train_page(c):
    rows = sorted(D['classes'], key=lambda x: x['startTime'], reverse=True)
    page = cut(rows, pint(c, 'pageNum', 1), pint(c, 'pageSize', 10))[0]
    return {'list': [class_out(x, c.uid) for x in page], 'total': len(rows)}


@route('/train/tClass/get')
def train_head(c):
    return class_out(class_of(c), c.uid)


@route('/user/class/info')
def train_detail(c):
    x = class_of(c)
    return {'isInClass': 1, 'taskList': [task_out(x, t, c.uid) for t in x['tasks']],
            'recommendList': [task_out(x, dict(t, tasktype=1), c.uid) for t in x['recommend']]}


@route('/train/classUser/getUserTrainInfoList')
def train_records(c):
    rows = []
    for x in sorted(D['classes'], key=lambda x: x['startTime'], reverse=True):
        f, ph = class_progress(x, c.uid), phase(x['startTime'], x['endTime'])
        rows.append({'classId': x['id'], 'className': x['className'], 'cateName': x['category'],
                     'trainingUnit': x['trainingUnit'], 'startTime': x['startTime'], 'endTime': x['endTime'],
                     'learnHours': int(x['classHour']), 'finishHours': int(x['classHour'] * f),
                     'learnProgress': round(f, 4), 'completeStatus': 1 if f >= 1 else 2 if ph == 3 else 0,
                     'isAwardCertificate': 2 if not x['isCertificate'] else 1 if f >= 1 else 0,
                     'awardCertificateStatus': '', 'trainResult': 1 if f >= 1 else 0,
                     'trainResultStr': '合格' if f >= 1 else '未完成'})
    return page_info(rows, pint(c, 'startPage', 1), pint(c, 'pageSize', 5))


@route('/train/class/plan/stuOfflineClassPlanPage')
def offline_plans(c):
    x = class_of(c)
    rows = sorted(x.get('plans', []), key=lambda p: p['startTime'])
    page = cut(rows, pint(c, 'pageNo', 1), pint(c, 'pageSize', 10))[0]
    return {'list': [plan_out(x, p) for p in page], 'total': len(rows)}


@route('/train/off/class/stuRelatedNoteList')
def plan_notes(c):
    x, plan = class_of(c), pint(c, 'offlinePlanId')
    return [note_out(x, n) for n in x.get('notes', []) if n['planId'] == plan]


@route('/train/off/class/notes/stuClassLectureNotesPage')
def class_notes(c):
    x = class_of(c)
    page = cut(x.get('notes', []), pint(c, 'pageNo', 1), pint(c, 'pageSize', 10))[0]
    return {'list': [note_out(x, n) for n in page], 'total': len(x.get('notes', []))}


@route('/resource/teacher/getTeacherInfo')
def teacher_info(c):
    t = get('teacher', pint(c, 'teacherId'), '讲师')
    return {'id': t['id'], 'name': t['name'], 'title': t['title'], 'briefIntroduce': t['briefIntroduce'],
            'headPhoto': t['headPhoto'], 'rootOrgId': 0, 'isDelete': 0}


@route('/train/classUser/getClassStudentCartInfo')
def student_card(c):
    x, u = class_of(c), c.user
    return {'classId': x['id'], 'className': x['className'], 'startTime': x['startTime'], 'endTime': x['endTime'],
            'userId': u['id'], 'userName': u['userName'], 'rootOrgName': org_name(u['rootOrgId']),
            'post': u['info'].get('job', ''), 'oneInchPhoto': u['oneInchPhoto']}


@route('/train/classUserTask/getClassStuEvaluation')
def get_evaluation(c):
    e = S.evals.get((c.uid, class_of(c)['id']))
    if not e:
        raise Fail(404, '尚未评价')
    return e


RATINGS = ('satisfaction', 'contentSuitability', 'teachingMethod', 'teachingAttitude', 'teachingEffectiveness')


@route('/train/classUserTask/saveClassStuEvaluation')
def save_evaluation(c):
    x = class_of(c)
    if phase(x['startTime'], x['endTime']) != 3:
        raise Fail(400, '培训结束后才能评价')
    if (c.uid, x['id']) in S.evals:
        raise Fail(400, '您已评价过该班级')
    marks = {k: pint(c, k, 0) for k in RATINGS}
    if not all(1 <= v <= 5 for v in marks.values()):
        raise Fail(400, '请为每一项评分（1-5星）')
    S.evals[(c.uid, x['id'])] = dict(marks, id=S.next('eval'), classId=x['id'], userId=c.uid, creator=c.uid,
                                      createTime=sv(c, 'createTime') or now_s())
    return '评价成功'


def prepare_task(c, key, kind, what):
    x, t = D['task'].get(sv(c, 'relationshipId')) or (None, None)
    if not t or t['tasktype'] != kind or t['taskId'] != pint(c, key):
        raise Fail(400, '%s任务不存在' % what)
    ph = phase(t.get('startTime', x['startTime']), t.get('endTime', x['endTime']))
    if ph != 2:
        raise Fail(400, '%s未开始' % what if ph == 1 else '%s已结束' % what)
    return str(t['id'])


@route('/user/exam/user')
def prepare_exam(c):
    exam = get('exam', pint(c, 'examId'), '考试')
    if len(user_results(c.uid, exam['id'])) >= exam['limit']:
        raise Fail(400, '考试次数已用完')
    return prepare_task(c, 'examId', 2, '考试')


@route('/user/exam/practice/user')
def prepare_practice(c):
    return prepare_task(c, 'practiceId', 3, '练习')


# --- home, news, micro-videos

@route('/user/index/api/hf/indexList', 'pub')
def index_list(c):
    news = sorted(D['news'], key=lambda x: x['updateTime'], reverse=True)
    out = {'-100': [news_out(x) for x in news if x.get('isTop')][:5]}
    for key in (2, 3, 4, 6, 920, 923, 938):
        out[str(key)] = [news_out(x) for x in news if x['cateId'] == key][:5]
    return out


@route('/user/v1/banner/api/hf/list', 'pub')
def banners(c):
    return [dict({'type': 1, 'linkUrlApp': '', 'linkUrlH5': '', 'linkUrlPc': '', 'remark': ''}, **b)
            for b in sorted(D['banners'], key=lambda b: b['sortOrder'])]


@route('/news/news/getStudyNewsChildCategory', 'pub')
def news_cates(c):
    parent = pint(c, 'cateId', 0)
    return [{'id': k['id'], 'name': k['name'], 'parentId': k['parentId'], 'level': 1 if k['parentId'] == 0 else 2,
             'iconPath': '/static/img/cate%d.png' % k['id'], 'platformType': 1, 'rootOrgId': 0}
            for k in sorted(D['newsCates'], key=lambda k: k['id']) if k['parentId'] == parent]


@route('/news/news/getStudyNewsByCateId', 'pub')
def news_list(c):
    cate = pint(c, 'cateId')
    ids = sub_cates('newsCates', cate)
    rows = [x for x in D['news'] if (x.get('isTop') if cate == -100 else x['cateId'] in ids)]
    rows.sort(key=lambda x: (x['updateTime'], x['id']), reverse=True)
    page, _, size = cut(rows, pint(c, 'pageNo', 1), pint(c, 'pageSize', 10))
    return {'items': [news_out(x) for x in page], 'total': len(rows), 'totalPage': (len(rows) + size - 1) // size}


@route('/news/news/hf/readNewsAddPeriod')
def read_news_hours(c):
    x = next((x for x in D['news'] if x['id'] == pint(c, 'newsId')), None)
    if not x:
        raise Fail(404, '资讯不存在')
    if (c.uid, 'news', x['id']) in S.credits:
        raise Fail(200, '该资讯的学时已获得')
    S.credits[(c.uid, 'news', x['id'])] = {'hours': x['classHour'], 'seconds': int(x['readTime'])}
    return None


@route('/news/microVideo/api/getIndexVideoList', 'pub')
def index_videos(c):
    return [video_out(v) for v in D['videos'] if v.get('top')]


@route('/news/microVideoCategory/api/pc/getChildCategory', 'pub')
def video_cates(c):
    parents = {k['id']: k['parentId'] for k in D['videoCates']}

    def level(i):
        return 1 if parents.get(i, 0) == 0 else 1 + level(parents[i])
    return [{'id': k['id'], 'parentId': k['parentId'], 'name': k['name'], 'level': level(k['id']), 'platformType': 1,
             'status': 1} for k in D['videoCates']]


@route('/news/microVideo/api/hf/getStudyVideos', 'pub')
def video_list(c):
    ids = sub_cates('videoCates', pint(c, 'categoryId'))
    rows = [v for v in D['videos'] if v['categoryId'] in ids]
    page = cut(rows, pint(c, 'pageNum', 1), pint(c, 'pageSize', 10))[0]
    return {'list': [video_out(v) for v in page], 'total': len(rows)}


def video_of(c, key):
    v = next((v for v in D['videos'] if v['id'] == pint(c, key)), None)
    if not v:
        raise Fail(404, '视频不存在')
    return v


@route('/news/microVideo/api/updatePlayVolume', 'pub')
def play_volume(c):
    v = video_of(c, 'id')
    v['playVolume'] += 1
    return v['playVolume']


@route('/news/microVideo/hf/playVideoAddPeriod')
def play_video_hours(c):
    v = video_of(c, 'resourceId')
    if (c.uid, 'video', v['id']) in S.credits:
        raise Fail(200, '该视频的学时已获得')
    S.credits[(c.uid, 'video', v['id'])] = {'hours': v['classHour'], 'seconds': int(v['duration'])}
    return None


# --- web pages

def html_page(title, body):
    return ('<!DOCTYPE html><html lang="zh-CN"><head><meta charset="utf-8">'
            '<meta name="viewport" content="width=device-width,initial-scale=1"><title>%s</title></head>'
            '<body><h1>%s</h1>%s<p><small>fei_cheng 后端替身（非正式服务器）</small></p></body></html>'
            % (escape(title), escape(title), body))


def missing(what, key):
    return html_page('%s不存在' % what, '<p>没有编号为 %s 的%s。</p>' % (escape(key or ''), what))


def page_user(q):
    return S.users.get(S.tokens.get((q.get('token') or '').strip()))


def web_page(path, q):
    if path == '/':
        return html_page('fei_cheng 后端替身', '<p>这是 fei_cheng 应用后端的本地替身，提供 %d 个接口、网页、上传文件和媒体。</p>'
                    % len(ROUTES))
    if path == '/privacyAgreement':
        return html_page('隐私政策', '<p>本应用收集手机号、姓名、所属单位、头像和证件照片，用于账号登录、学员档案和培训管理。</p>'
                    '<p>学习记录（课程播放进度、资讯阅读、视频观看、考试成绩）用于统计学时和颁发证书。</p>'
                    '<p>您可以在“设置-账号安全”中注销账号，注销后上述数据一并删除。</p>')
    if path == '/userAgreement':
        return html_page('用户协议', '<p>用户应使用真实身份注册并妥善保管密码，不得将账号转借他人。</p>'
                    '<p>学时以系统记录为准，考试须本人独立完成。</p>')
    if path == '/News/newsDetail':
        x = next((x for x in D['news'] if str(x['id']) == q.get('id')), None)
        if not x:
            return missing('资讯', q.get('id'))
        cate = next((k['name'] for k in D['newsCates'] if k['id'] == x['cateId']), '')
        return html_page('资讯详情：' + x['title'], '<p>%s · %s · %s学时 · %s</p><article><p>%s</p></article>' % (
            escape(cate), escape(x['updateTime'][:10]), num_text(x['classHour']), escape(news_out(x)['readTimeStr']),
            escape(x.get('content') or x['title'] + '。全文内容请以正式发布的文件为准。')))
    x = D['exam'].get(num(q.get('sourceId')))
    u = page_user(q)
    who = '<p>考生：%s</p>' % escape(u['userName']) if u else \
        '<p>登录已失效，请<a href="javascript:androidApi.pushToLogin(\'\')">重新登录</a>。</p>'
    if path == '/exam/examQuestion':
        if not x:
            return missing('考试', q.get('sourceId'))
        kinds = {1: '单选题', 2: '多选题', 3: '判断题', 4: '填空题', 5: '简答题'}
        items = ''.join('<li>%s，共%d题</li>' % (kinds.get(k, '其他'), n) for k, n in x['questions'])
        return html_page('考试答题：' + x['name'], '%s<p>考试时长%d分钟，总分%s，及格分%s。</p><ol>%s</ol>' % (
            who, x['examTime'], num_text(x['totalScore']), num_text(x['passScore']), items))
    if path == '/exam/examResult':
        if not x:
            return missing('考试', q.get('sourceId'))
        rows = ''.join('<li>%s：%s分，%s</li>' % (escape(r['time']), num_text(r['score']),
                                                  '合格' if r['score'] >= x['passScore'] else '不合格')
                       for r in (user_results(u['id'], x['id']) if u else []))
        return html_page('考试结果：' + x['name'], who + ('<ul>%s</ul>' % rows if rows else '<p>暂无考试记录。</p>')
                    + '<p><a href="javascript:androidApi.checkTheCertificatec(\'\')">查看证书</a></p>')
    if path == '/practice':
        p = D['practice'].get(num(q.get('practiceId')))
        if not p:
            return missing('练习', q.get('practiceId'))
        return html_page('练习：' + p['name'], who + '<p>完成练习后点击下方按钮提交学习记录。</p>'
                    '<p><button onclick="androidApi.userBehavior(\'done\')">完成练习</button> '
                    '<button onclick="androidApi.goBack(\'\')">返回</button></p>')
    return None


def static_file(path):
    """(content type, bytes) for images, uploads, handouts and media, or None."""
    m = re.match(r'/static/img/([\w.-]+)$', path)
    if m:
        seed = zlib.crc32(m.group(1).encode())
        return 'image/png', png((seed & 0xff, seed >> 8 & 0xff, seed >> 16 & 0xff))
    if path.startswith('/files/u/') and path[9:] in S.files:
        return S.files[path[9:]]
    m = re.match(r'/files/notes/(\d+)/(\d+)\.pdf$', path)
    if m:
        x = D['class'].get(int(m.group(1)), {})
        n = next((n for n in x.get('notes', []) if n['id'] == int(m.group(2))), None)
        return ('application/pdf', pdf('Handout %d - class %d' % (n['id'], x['id']))) if n else None
    m = re.match(r'/media/([\w-]+?)(\.mp4)?$', path)
    if m and m.group(1) in D['sources']:
        return 'video/mp4', media(m.group(1))
    return None


# --- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'fei-cheng-stand-in/1.0'

    def do_GET(self):
        try:
            self.serve()
        except (ConnectionError, TimeoutError):
            self.close_connection = True

    do_POST = do_HEAD = do_GET

    def read_body(self):
        n = int(self.headers.get('Content-Length') or 0)
        if n > MAX_BODY:
            raise Fail(413, '请求体过大')
        return self.rfile.read(n) if n > 0 else b''

    def send(self, code, ctype, data, ranged=False):
        m = re.match(r'bytes=(\d*)-(\d*)$', self.headers.get('Range') or '') if ranged else None
        extra = {}
        if m and data and any(m.groups()):
            a, b = m.groups()
            last = len(data) - 1
            start, end = (int(a), min(int(b or last), last)) if a else (max(0, len(data) - int(b)), last)
            if start > end:
                code, data, extra = 416, b'', {'Content-Range': 'bytes */%d' % len(data)}
            else:
                code, extra = 206, {'Content-Range': 'bytes %d-%d/%d' % (start, end, len(data))}
                data = data[start:end + 1]
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        if ranged:
            self.send_header('Accept-Ranges', 'bytes')
        for k, v in extra.items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)

    def send_json(self, code, msg, data, base, http=200):
        body = {'statusCode': code, 'errorInfo': msg, 'data': absolutize(data, base)}
        text = json.dumps(body, ensure_ascii=False, separators=(',', ':'))
        self.send(http, 'application/json;charset=UTF-8', text.encode())

    def serve(self):
        url = urlsplit(self.path)
        path = '/' + re.sub('/+', '/', url.path).strip('/')
        query = dict(parse_qsl(url.query, keep_blank_values=True))
        base = 'http://' + (self.headers.get('Host') or '%s:%d' % self.server.server_address[:2])
        try:
            body = self.read_body()
        except Fail as e:
            self.close_connection = True
            return self.send_json(e.code, e.msg, None, base)
        if path in ROUTES:
            return self.api(path, query, body, base)
        with LOCK:
            html = web_page(path, query) if self.command in ('GET', 'HEAD') else None
            found = None if html else static_file(path)
        if html:
            return self.send(200, 'text/html;charset=UTF-8', html.encode())
        if found:
            return self.send(200, found[0], found[1], ranged=True)
        self.send_json(404, '接口不存在: ' + path, None, base, 404)

    def api(self, path, query, body, base):
        auth, fn = ROUTES[path]
        c = Ctx(dict(query), self.headers)
        ctype = (self.headers.get('Content-Type') or '').lower()
        token = (self.headers.get('token') or '').strip()
        with LOCK:
            try:
                if 'json' in ctype and body.strip():
                    try:
                        obj = json.loads(body.decode('utf-8'))
                    except ValueError:
                        raise Fail(400, '请求体不是合法的 JSON')
                    c.p.update(obj if isinstance(obj, dict) else {})
                elif 'x-www-form-urlencoded' in ctype:
                    c.p.update(parse_qsl(body.decode('utf-8', 'replace'), keep_blank_values=True))
                elif 'multipart/' in ctype:
                    c.parts = multipart(self.headers.get('Content-Type'), body)
                if auth != 'none' and token:
                    c.user = S.users.get(S.tokens.get(token))
                    if not c.user:
                        raise Fail(203, '登录已失效，请重新登录')
                if auth == 'own' and not c.user:
                    raise Fail(203, '请先登录')
                code, msg, data = 200, '成功', fn(c)
            except Fail as e:
                code, msg, data = e.code, e.msg, e.data
            except Exception:
                traceback.print_exc()
                code, msg, data = 500, '服务器内部错误', None
        self.send_json(code, msg, data, base)


def main():
    ap = argparse.ArgumentParser(description='Stand-in for the fei_cheng app backend (not the real one).')
    ap.add_argument('--port', type=int, default=8090)
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--data', default=os.path.join(HERE, 'data.json'))
    args = ap.parse_args()
    load(args.data)
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    print('fei_cheng backend stand-in on http://%s:%d (%d API routes, seed %s)'
          % (args.host, server.server_address[1], len(ROUTES), args.data), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == '__main__':
    sys.exit(main())
