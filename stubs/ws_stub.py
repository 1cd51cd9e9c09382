#!/usr/bin/env python3
"""Stand-in for the municipal web service (JSON-RPC 2.0 on /mobile-ws/v2.3), which can't be reached here.

It answers the calls the app's jobs send: regPush records the push token of the device, and
getArticleById answers the article of that id from a JSON file of articles (a JSON-RPC error for an
unknown id). It logs each call: method, MIGZ header and params.

Usage: python3 stubs/ws_stub.py ARTICLES.json [PORT]   (listens on 127.0.0.1, port 8089 by default)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

articles = {}
push_tokens = {}  # device id -> push token


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/mobile-ws/v2.3":
            self.send_error(404)
            return
        call = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        method, params = call.get("method"), call.get("params") or {}
        print(f"{method} MIGZ={self.headers.get('MIGZ')} params={json.dumps(params)}", flush=True)
        if method == "regPush":
            push_tokens[params["deviceId"]] = params["pushToken"]
            answer = {"result": True}
        elif method == "getArticleById" and str(params.get("id")) in articles:
            answer = {"result": articles[str(params["id"])]}
        elif method == "getArticleById":
            answer = {"error": {"code": 404, "message": f"No article with id {params.get('id')}"}}
        else:
            answer = {"error": {"code": -32601, "message": f"Method not found: {method}"}}
        body = json.dumps({"jsonrpc": "2.0", "id": call.get("id"), **answer}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    with open(sys.argv[1]) as file:
        articles = {str(article["id"]): article for article in json.load(file)}
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 8089
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
