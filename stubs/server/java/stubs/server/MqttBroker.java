// Stand-in for the app's MQTT broker: a small loopback MQTT 3.1.1 (and 3.1) broker over TLS. It serves CONNECT,
// SUBSCRIBE, UNSUBSCRIBE, PUBLISH at QoS 0 and 1 (PUBACK), PINGREQ and DISCONNECT, matches topic filters
// with + and #, keeps the subscriptions of clean-session-off clients across connections, and delivers
// each publish to every session whose filters match, at the lower of the two QoS levels. Its certificate
// (self-signed for 127.0.0.1 and localhost, in stubs/server/mqtt-broker.p12) is made the process's trust
// store, as a device trusts an installed CA.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Differs from an MQTT 3.1.1 broker in what it keeps: a retained publish is delivered like any
 * other and is not stored for later subscribers, and a will message is never sent. QoS 1 messages
 * for a session that is not connected are dropped rather than queued. A QoS 1 delivery the client
 * does not acknowledge is never resent, since incoming PUBACKs are only skipped.
 */
final class MqttBroker {

    private static final int CONNECT = 1, CONNACK = 2, PUBLISH = 3, PUBACK = 4, SUBSCRIBE = 8, SUBACK = 9,
            UNSUBSCRIBE = 10, UNSUBACK = 11, PINGREQ = 12, PINGRESP = 13, DISCONNECT = 14;

    /** One client connection's state; its filters (filter -> granted QoS) outlive it when clean session is off. */
    private static final class Session {
        final Socket socket;
        final OutputStream out;
        String clientId;
        Map<String, Integer> filters = new ConcurrentHashMap<>();
        int nextPacketId;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int header, byte[] body) throws IOException {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(header);
            int length = body.length;
            do {
                int digit = length % 128;
                length /= 128;
                packet.write(length > 0 ? digit | 0x80 : digit);
            } while (length > 0);
            packet.write(body);
            out.write(packet.toByteArray());
            out.flush();
        }

        synchronized int newPacketId() {
            nextPacketId = nextPacketId % 65535 + 1;
            return nextPacketId;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> keptFilters = new ConcurrentHashMap<>();
    private ServerSocket server;

    /** The broker's key and certificate; the tests run in app/. */
    private static final String KEYSTORE = "../stubs/server/mqtt-broker.p12", PASSWORD = "standin";

    /** Listens with TLS on an ephemeral loopback port and returns it. */
    synchronized int start() {
        if (server == null) {
            try {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (FileInputStream in = new FileInputStream(KEYSTORE)) {
                    keys.load(in, PASSWORD.toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, PASSWORD.toCharArray());
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                server = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
                System.setProperty("javax.net.ssl.trustStore", new File(KEYSTORE).getAbsolutePath());
                System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            Thread accept = new Thread(this::acceptLoop, "mqtt-broker");
            accept.setDaemon(true);
            accept.start();
        }
        return server.getLocalPort();
    }

    synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
        for (Session s : sessions.values()) {
            close(s);
        }
    }

    /** Delivers a message to every connected session subscribed to the topic; returns how many it reached. */
    int publish(String topic, byte[] payload, int qos) {
        int reached = 0;
        for (Session s : sessions.values()) {
            int granted = -1;
            for (Map.Entry<String, Integer> f : s.filters.entrySet()) {
                if (matches(f.getKey(), topic)) {
                    granted = Math.max(granted, f.getValue());
                }
            }
            if (granted < 0) {
                continue;
            }
            int q = Math.min(qos, granted);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            writeString(body, topic);
            if (q > 0) {
                int id = s.newPacketId();
                body.write(id >> 8);
                body.write(id & 0xff);
            }
            body.writeBytes(payload);
            try {
                s.send(PUBLISH << 4 | q << 1, body.toByteArray());
                reached++;
            } catch (IOException e) {
                close(s);
            }
        }
        return reached;
    }

    /** MQTT topic matching: + stands for one level, a trailing # for any levels (the parent too). */
    static boolean matches(String filter, String topic) {
        if (topic.startsWith("$") && (filter.startsWith("+") || filter.startsWith("#"))) {
            return false;
        }
        String[] f = filter.split("/", -1), t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private static boolean validFilter(String filter) {
        String[] levels = filter.split("/", -1);
        for (int i = 0; i < levels.length; i++) {
            String l = levels[i];
            if ((l.contains("#") && (!l.equals("#") || i != levels.length - 1)) || (l.contains("+") && !l.equals("+"))) {
                return false;
            }
        }
        return !filter.isEmpty();
    }

    private void acceptLoop() {
        while (true) {
            Socket socket;
            try {
                ServerSocket s = server;
                if (s == null) {
                    return;
                }
                socket = s.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(() -> serve(socket), "mqtt-session");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket socket) {
        Session s = null;
        try {
            s = new Session(socket);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            boolean connected = false;
            while (true) {
                int header = in.read();
                if (header < 0) {
                    break;
                }
                int length = 0, multiplier = 1, digit;
                // The remaining length is read for as many bytes as carry the continuation bit,
                // whereas MQTT caps it at four bytes and treats a fifth as malformed.
                do {
                    digit = in.readUnsignedByte();
                    length += (digit & 0x7f) * multiplier;
                    multiplier *= 128;
                } while ((digit & 0x80) != 0);
                byte[] body = new byte[length];
                in.readFully(body);
                DataInputStream b = new DataInputStream(new java.io.ByteArrayInputStream(body));
                int type = header >> 4;
                if (!connected && type != CONNECT) {
                    break;   // the first packet must be CONNECT
                }
                if (type == CONNECT) {
                    if (connected) {
                        break;   // a second CONNECT is a protocol violation
                    }
                    String protocol = readString(b);
                    int level = b.readUnsignedByte();
                    // Only the clean-session bit of these flags is used: the will, user-name and
                    // password fields they announce are never read from the payload.
                    int flags = b.readUnsignedByte();
                    // Unlike an MQTT server, which closes a connection that sends nothing for one
                    // and a half keep-alive periods, this one never times a client out.
                    b.readUnsignedShort();   // keep alive: the client's pings keep the socket busy
                    if (!(protocol.equals("MQTT") && level == 4) && !(protocol.equals("MQIsdp") && level == 3)) {
                        s.send(CONNACK << 4, new byte[]{0, 1});   // unacceptable protocol version
                        break;
                    }
                    String clientId = readString(b);
                    boolean clean = (flags & 0x02) != 0;
                    // An empty client ID gets a generated one even with clean session off, where
                    // MQTT 3.1.1 answers with CONNACK return code 2 (identifier rejected) and
                    // closes the connection.
                    if (clientId.isEmpty()) {
                        clientId = "anon-" + System.identityHashCode(s);
                    }
                    Session old = sessions.put(clientId, s);
                    if (old != null) {
                        close(old);
                    }
                    s.clientId = clientId;
                    Map<String, Integer> kept = clean ? keptFilters.remove(clientId) : keptFilters.get(clientId);
                    boolean present = !clean && kept != null;
                    if (!clean) {
                        s.filters = keptFilters.computeIfAbsent(clientId, k -> new ConcurrentHashMap<>());
                    }
                    connected = true;
                    s.send(CONNACK << 4, new byte[]{(byte) (present && level == 4 ? 1 : 0), 0});
                } else if (type == PUBLISH) {
                    int qos = (header >> 1) & 3;
                    String topic = readString(b);
                    int id = qos > 0 ? b.readUnsignedShort() : 0;
                    byte[] payload = b.readAllBytes();
                    if (qos > 1) {
                        break;   // QoS 2 is not served
                    }
                    publish(topic, payload, qos);
                    if (qos == 1) {
                        s.send(PUBACK << 4, new byte[]{(byte) (id >> 8), (byte) id});
                    }
                } else if (type == SUBSCRIBE || type == UNSUBSCRIBE) {
                    int id = b.readUnsignedShort();
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.write(id >> 8);
                    ack.write(id & 0xff);
                    while (b.available() > 0) {
                        String filter = readString(b);
                        if (type == UNSUBSCRIBE) {
                            s.filters.remove(filter);
                            continue;
                        }
                        // A requested QoS of 2 is granted as 1, which MQTT allows. The reserved
                        // value 3 is also granted as 1 here, where the standard treats it as
                        // malformed and closes the connection.
                        int qos = Math.min(b.readUnsignedByte() & 3, 1);
                        if (validFilter(filter)) {
                            s.filters.put(filter, qos);
                            ack.write(qos);
                        } else {
                            ack.write(0x80);
                        }
                    }
                    s.send((type == SUBSCRIBE ? SUBACK : UNSUBACK) << 4, ack.toByteArray());
                } else if (type == PINGREQ) {
                    s.send(PINGRESP << 4, new byte[0]);
                } else if (type == DISCONNECT) {
                    break;
                } else if (type != PUBACK) {
                    break;   // packets this broker does not serve end the connection
                }
            }
        } catch (EOFException ignored) {
        } catch (IOException ignored) {
        } finally {
            if (s != null) {
                close(s);
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void close(Session s) {
        if (s.clientId != null) {
            sessions.remove(s.clientId, s);
        }
        try {
            s.socket.close();
        } catch (IOException ignored) {
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeString(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length >> 8);
        out.write(bytes.length & 0xff);
        out.writeBytes(bytes);
    }
}
