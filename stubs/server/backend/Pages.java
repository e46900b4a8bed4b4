// Stand-in for the app's backend: the terms pages of the terms host and the files it hands out
// (pictures, videos, the update package).
package backend;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class Pages {

    private Pages() {
    }

    static MockResponse terms(String path) {
        String title;
        switch (path) {
            case "terms/protocol":
                title = "用户协议";
                break;
            case "terms/privacy":
                title = "隐私政策";
                break;
            case "terms/activity_note":
                title = "活动说明";
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<h3>" + title + "</h3><p>" + title + "的内容。</p>");
    }

    /** A file handed out: an upload as it was sent, or a picture, video or package of its own. */
    static MockResponse file(String name, byte[] uploaded) {
        if (name.endsWith(".png")) {
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(uploaded != null ? uploaded : PNG));
        }
        if (name.endsWith(".mp4") || name.endsWith(".apk")) {
            byte[] bytes = new byte[4096];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31 + name.hashCode());
            }
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** A 1x1 grey picture. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4ceIEAAS0AlkWLoFAAAAAAElFTkSuQmCC");
}
