// Stand-in for the B4A runtime (not the real library): one HTTP request, made over
// HttpURLConnection off the main thread; its end raises JobDone(job) on the main thread in the
// module that started it.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    private BA ba;
    private byte[] response;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        return "";
    }

    public String _download(String link) {
        send(link, null);
        return "";
    }

    /** GET with the parameters (name, value, name, value...) URL-encoded. */
    public String _download2(String link, String[] parameters) throws Exception {
        StringBuilder sb = new StringBuilder(link);
        for (int i = 0; i < parameters.length; i += 2)
            sb.append(i == 0 ? "?" : "&").append(URLEncoder.encode(parameters[i], "UTF-8"))
                    .append("=").append(URLEncoder.encode(parameters[i + 1], "UTF-8"));
        send(sb.toString(), null);
        return "";
    }

    public String _postbytes(String link, byte[] data) {
        send(link, data);
        return "";
    }

    public String _getstring() {
        return new String(response, StandardCharsets.UTF_8);
    }

    public String _release() {
        response = null;
        return "";
    }

    private void send(final String link, final byte[] body) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                    c.setConnectTimeout(30000);
                    c.setReadTimeout(30000);
                    if (body != null) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", "application/octet-stream");
                        try (OutputStream out = c.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    int code = c.getResponseCode();
                    _success = code >= 200 && code < 300;
                    InputStream in = _success ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; )
                            bytes.write(buf, 0, n);
                        in.close();
                    }
                    response = bytes.toByteArray();
                    if (!_success)
                        _errormessage = c.getResponseMessage();
                } catch (Exception e) {
                    _success = false;
                    _errormessage = String.valueOf(e);
                }
                ba.raiseEventFromDifferentThread(httpjob.this, null, 0, "jobdone", true, new Object[]{httpjob.this});
            }
        }).start();
    }
}
