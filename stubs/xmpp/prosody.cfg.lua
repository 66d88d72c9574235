-- Stand-in XMPP server config: Debian's prosody in place of the app's XMPP server (login, presences,
-- in-band password change). Loopback only, TLS with the certificate that start.sh makes (the tests trust
-- it through pom.xml), plain auth allowed. Started by stubs/start.sh; its data, certificate and log go to
-- stubs/server/run/xmpp/ (ignored by git).
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
allow_registration = false -- accounts come from start.sh; mod_register still lets a user change his password
modules_enabled = { "roster"; "saslauth"; "tls"; "disco"; "register"; "ping"; "presence" }
modules_disabled = { "s2s" }
local run = debug.getinfo(1, "S").source:match("^@(.*)/[^/]*$") .. "/../server/run/xmpp"
data_path = run .. "/data"
log = { info = run .. "/prosody.log" }
certificates = run
VirtualHost "localhost"
