"""Stand-in for the game server: players are kept in memory, push tokens are printed.

Usage: python3 stubs/game_server.py PORT [maintenance]
"""
import json
import sys
import uuid
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

maintenance = sys.argv[2:] == ["maintenance"]
players = {}  # device uuid -> platform_id


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body, reason=None):
        data = json.dumps(body).encode()
        self.send_response(status, reason)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if maintenance:
            self.reply(503, {"title": "メンテナンス", "message": "ただいまメンテナンス中です"}, "maintenance")
        elif self.path.startswith("/users/") and self.path[7:] in players.values():
            self.reply(200, {"ad_platforms": ["facebook"]})
        else:
            self.reply(404, {"status": "user_not_found"})

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers["Content-Length"] or 0)).decode())
        if maintenance:
            self.do_GET()
        elif self.path == "/register":
            key = form["uuid"][0]
            first = key not in players
            players.setdefault(key, uuid.uuid4().hex)
            self.reply(200, {"platform_id": players[key], "ad_platforms": ["facebook"], "first_access": first})
        elif self.path == "/push":
            print("push token", form["token"][0], "from", self.headers["User-Agent"], flush=True)
            self.reply(200, {})
        else:
            self.reply(404, {})


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
