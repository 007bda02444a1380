// Stand-in server for the app's HTTP hosts (not the real service): image upload to
// upload.images.example (/uploadCustomV2, multipart "file") and the images: an uploaded file is
// served back as sent, any other image path answers a small generated one-colour PNG.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Upload {

    static void register(Router r) {
        r.on("img", "/uploadCustomV2", Upload::upload);
    }

    /** Fields: file, platformId = AES("2mm"), userId (AES), optional path (AES folder), scaleSize. */
    static Object upload(Req r) {
        JSONObject u = r.db.user(r.plain("userId"));
        byte[] file = r.files.get("file");
        if (u == null || file == null || file.length == 0 || !"2mm".equals(r.plain("platformId"))) {
            return Json.obj("error", "1", "msg", "上传失败");
        }
        String dir = r.plain("path") == null ? "upload/" + u.getString("id") : r.plain("path");
        String path = dir + "/" + (r.db.uploads.size() + 1) + "_" + Long.toHexString(Db.ms()) + ".jpg";
        r.db.uploads.put(path, file);
        return Json.obj("error", "0", "msg", "上传成功", "url", Db.img(path), "path", path);
    }

    static Object image(Req r) {
        byte[] b = Router.IMG.equals(r.host) ? r.db.uploads.get(r.path.substring(1)) : null;
        return b != null ? b : png(0x808080 | (r.path.hashCode() & 0x7f7f7f));
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 64; y++) {
                    z.write(0);
                    for (int x = 0; x < 64; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
