# Stand-in for the app's API server (the real one can't be had).
# Serves the game endpoints the app calls from games.json (next to this file),
# placeholder images / downloads / online-game pages, and a plain in-memory
# sign-in stand-in (send-code, phone-login, account delete) plus feedback.
# Python 3.11 standard library only.  Usage: python3 server.py [--port N]
import argparse, colorsys, hashlib, json, os, random, secrets, struct, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "games.json"), encoding="utf-8") as f:
    GAMES = json.load(f)

LOCK, NEXT_ID = threading.Lock(), [10001]
CODES, USERS, TOKENS, FEEDBACK = {}, {}, {}, []  # phone->code, phone->user, token->phone


def say(line):
    print(line, flush=True)


def png(width, height, rgb):
    row = b"\x00" + bytes(rgb) * width
    chunk = lambda kind, data: (struct.pack(">I", len(data)) + kind + data
                                + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * height, 9)) + chunk(b"IEND", b""))


def colour(name):
    hue = int(hashlib.md5(name.encode()).hexdigest()[:8], 16) % 360 / 360
    return [round(c * 255) for c in colorsys.hsv_to_rgb(hue, 0.65, 0.55)]


def absolute(game, base):
    g = dict(game)
    fix = lambda u: base + u if isinstance(u, str) and u.startswith("/") else u
    for k in ("imageUrl", "iconUrl", "downloadUrl", "onlineGameUrl"):
        g[k] = fix(g.get(k))
    g["screenshots"] = [fix(u) for u in g.get("screenshots") or []]
    if g.get("downloadUrls"):
        g["downloadUrls"] = {ch: fix(u) for ch, u in g["downloadUrls"].items()}
    return g


def as_int(value, default):
    try:
        return max(1, int(value))
    except (TypeError, ValueError):
        return default


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))

    def send(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def json(self, obj, status=200):
        self.send(status, json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def not_found(self):
        self.json({"success": False, "message": "not found"}, 404)

    def page(self, games, query, paged=True):
        base = "http://" + (self.headers.get("Host") or self.server_host)
        p, s = (as_int(query.get("page", [None])[0], 1), as_int(query.get("pageSize", [None])[0], 10)) if paged else (1, len(games))
        data = [absolute(g, base) for g in games[(p - 1) * s:p * s]]
        self.json({"success": True, "data": data, "total": len(games), "page": p, "pageSize": s})

    def do_GET(self):
        url = urlsplit(self.path)
        path, query = url.path, parse_qs(url.query)
        parts = [unquote(x) for x in path.strip("/").split("/")]
        if parts[:3] == ["api", "v1", "games"]:
            rest = parts[3:]
            if not rest:
                return self.page(GAMES, query)
            if rest == ["featured"]:
                return self.page([g for g in GAMES if g.get("isFeatured")], query, paged=False)
            if len(rest) == 2 and rest[0] == "category":
                return self.page([g for g in GAMES if g["category"].lower() == rest[1].lower()], query)
            if rest == ["search"]:
                q = query.get("q", [""])[0].strip().lower()
                hit = lambda g: any(q in str(v).lower() for v in [g["name"], g["developer"], g["category"], *g["tags"]])
                return self.page([g for g in GAMES if hit(g)] if q else [], query)
        elif len(parts) == 2 and parts[0] == "images" and parts[1].endswith(".png"):
            size = (96, 96) if parts[1].startswith("icon") else (256, 144)
            return self.send(200, png(*size, colour(parts[1])), "image/png")
        elif len(parts) == 2 and parts[0] == "downloads" and parts[1].endswith(".apk"):
            blob = (b"PK\x03\x04" + b"stand-in apk " * 400)[:4096]
            return self.send(200, blob, "application/vnd.android.package-archive")
        elif len(parts) == 2 and parts[0] == "play":
            game = next((g for g in GAMES if str(g["id"]) == parts[1]), None)
            if game:
                html = f"<html><body><h1>{game['name']}</h1><p>在线游戏</p></body></html>"
                return self.send(200, html.encode("utf-8"), "text/html; charset=utf-8")
        self.not_found()

    def do_POST(self):
        path = urlsplit(self.path).path.rstrip("/")
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            body = None
        body = body if isinstance(body, dict) else {}
        text = lambda k: str(body.get(k) or "").strip()
        if path == "/api/v1/auth/send-code":
            phone = text("phone")
            if not (len(phone) == 11 and phone.isdigit()):
                return self.json({"success": False, "message": "手机号格式不正确"}, 400)
            code = "%06d" % random.randint(0, 999999)
            with LOCK:
                CODES[phone] = code
            say(f"code for {phone}: {code}")
            return self.json({"success": True, "message": "验证码已发送"})
        if path == "/api/v1/auth/phone-login":
            phone, code = text("phone"), text("code")
            with LOCK:
                if not code or CODES.get(phone) != code:
                    return self.json({"success": False, "error": "验证码错误"})
                del CODES[phone]
                if phone not in USERS:
                    USERS[phone] = {"id": NEXT_ID[0], "phone": phone, "nickname": "用户" + phone[-4:], "avatar": None}
                    NEXT_ID[0] += 1
                token = secrets.token_hex(24)
                TOKENS[token] = phone
            return self.json({"success": True, "message": "登录成功", "token": token, "user": USERS[phone]})
        if path == "/api/v1/account/delete":
            auth = self.headers.get("Authorization") or ""
            token = auth[7:].strip() if auth.startswith("Bearer ") else ""
            with LOCK:
                phone = TOKENS.get(token)
                if phone is None:
                    return self.json({"success": False, "message": "未登录或登录已过期"}, 401)
                USERS.pop(phone, None)
                for t in [t for t, p in TOKENS.items() if p == phone]:
                    del TOKENS[t]
            return self.json({"success": True, "message": "注销申请已提交"})
        if path == "/api/v1/feedback":
            if not text("email") or not text("message"):
                return self.json({"success": False, "message": "请填写邮箱和内容"}, 400)
            with LOCK:
                FEEDBACK.append(body)
            say("feedback: " + json.dumps(body, ensure_ascii=False))
            return self.json({"success": True, "message": "反馈已提交"})
        self.not_found()


def main():
    ap = argparse.ArgumentParser(description="Stand-in API server for the app")
    ap.add_argument("--port", type=int, default=8080)
    server = ThreadingHTTPServer(("127.0.0.1", ap.parse_args().port), Handler)
    port = server.server_address[1]
    Handler.server_host = f"127.0.0.1:{port}"
    say(f"listening on http://127.0.0.1:{port}/api/v1/")
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
