// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files: uploads (uploadfile2.php Base64, upload.php and UploadFile.php multipart), the PDF merge of
 * uploaded photos (synthesisPdf.php), and the files the server makes itself: placeholder PNGs
 * (/files/img/NAME.png, colour from the name), one-page PDFs (/files/pdf/NAME.pdf), the APK
 * (/files/apk/NAME.apk) and plain web pages (/files/page/NAME.html). Uploads are kept in memory
 * and served back at /files/up/NAME.
 */
final class Files {

    private final Map<String, byte[]> uploads = new HashMap<>();

    void register(StandInServer s) {
        s.route("api/uploadfile2.php", this::uploadBase64);
        s.route("api/upload.php", r -> {
            Req.Part part = r.files.get("file");
            return part == null ? Req.fail("上传失败：没有文件") : Req.ok(store(r, part.bytes, ext(part.filename, "jpg")));
        });
        s.route("api/UploadFile.php", r -> {
            Req.Part part = r.files.get("material");
            return part == null ? Req.b(false, "上传失败：没有文件", "") : Req.b(true, "", store(r, part.bytes, ext(part.filename, "jpg")));
        });
        s.route("api/synthesisPdf.php", this::synthesisPdf);
        s.prefix("/files/up/", r -> {
            byte[] bytes = uploads.get(r.path);
            if (bytes == null) StandInServer.send(r.ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else StandInServer.send(r.ex, 200, type(r.path), bytes);
            return null;
        });
        s.prefix("/files/img/", r -> file(r, png(r.path)));
        s.prefix("/files/pdf/", r -> file(r, textPdf("Zhuzhou Hetang - " + name(r.path))));
        s.prefix("/files/apk/", r -> file(r, apk(name(r.path))));
        s.prefix("/files/page/", r -> file(r, ("<html><head><meta charset=\"utf-8\"><title>" + name(r.path)
                + "</title></head><body><h1>" + name(r.path) + "</h1><p>荷塘城市生活</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    private static Object file(Req r, byte[] bytes) throws IOException {
        StandInServer.send(r.ex, 200, type(r.path), bytes);
        return null;
    }

    /** uploadfile2.php: File = Base64 of the image, Type = its extension, GuId = the name to keep. */
    private Object uploadBase64(Req r) {
        if (r.p("File").isEmpty()) return Req.fail("上传失败：没有文件");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.p("File"));
        } catch (IllegalArgumentException e) {
            return Req.fail("上传失败：文件不是Base64编码");
        }
        String guid = r.p("GuId").replaceAll("[^A-Za-z0-9_-]", "");
        String type = r.p("Type").replaceAll("[^A-Za-z0-9]", "");
        return Req.ok(store(r, bytes, (guid.isEmpty() ? UUID.randomUUID().toString() : guid) + "." + (type.isEmpty() ? "jpg" : type)));
    }

    /** synthesisPdf.php: json_url = JSON array of UploadFile.php URLs → one PDF, a page per photo. */
    private Object synthesisPdf(Req r) throws IOException {
        List<String> urls;
        try {
            urls = JSON.parseArray(r.p("json_url"), String.class);
        } catch (RuntimeException e) {
            return Req.b(false, "json_url不是JSON数组", "");
        }
        if (urls == null || urls.isEmpty()) return Req.b(false, "没有材料图片", "");
        List<byte[]> jpegs = new ArrayList<>();
        for (String url : urls) {
            int at = url.indexOf("/files/up/");
            byte[] bytes = at < 0 ? null : uploads.get(url.substring(at));
            if (bytes == null) return Req.b(false, "找不到上传的文件：" + url, "");
            if (jpegSize(bytes) == null) return Req.b(false, "不是JPEG图片：" + url, "");
            jpegs.add(bytes);
        }
        return Req.b(true, "", store(r, imagePdf(jpegs), UUID.randomUUID() + ".pdf"));
    }

    /** Keeps the bytes and returns their absolute URL. */
    private String store(Req r, byte[] bytes, String name) {
        String path = "/files/up/" + name;
        uploads.put(path, bytes);
        return r.base + path;
    }

    private static String ext(String filename, String def) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String e = dot < 0 ? def : filename.substring(dot + 1).replaceAll("[^A-Za-z0-9]", "");
        return UUID.randomUUID() + "." + (e.isEmpty() ? def : e);
    }

    private static String name(String path) {
        String n = path.substring(path.lastIndexOf('/') + 1);
        return n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : n;
    }

    private static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- PNG: a 96x64 picture in a colour taken from the name, with a lighter band ----

    static byte[] png(String name) throws IOException {
        int w = 96, h = 64, hash = name.hashCode();
        int red = 60 + (hash & 0x7f), green = 60 + ((hash >> 8) & 0x7f), blue = 60 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            boolean band = y > h / 3 && y < 2 * h / 3;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (band ? 255 - (255 - red) / 2 : red);
                raw[i++] = (byte) (band ? 255 - (255 - green) / 2 : green);
                raw[i++] = (byte) (band ? 255 - (255 - blue) / 2 : blue);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- PDF: one text page, or one page per JPEG (embedded as DCTDecode images) ----

    static byte[] textPdf(String text) throws IOException {
        String safe = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        Pdf pdf = new Pdf();
        int font = pdf.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        byte[] content = ("BT /F1 18 Tf 72 760 Td (" + safe + ") Tj ET").getBytes(StandardCharsets.ISO_8859_1);
        int stream = pdf.stream("", content);
        pdf.page("/MediaBox [0 0 595 842] /Resources << /Font << /F1 " + font + " 0 R >> >> /Contents " + stream + " 0 R");
        return pdf.finish();
    }

    static byte[] imagePdf(List<byte[]> jpegs) throws IOException {
        Pdf pdf = new Pdf();
        for (byte[] jpeg : jpegs) {
            int[] size = jpegSize(jpeg);
            String space = size[2] == 1 ? "/DeviceGray" : size[2] == 4 ? "/DeviceCMYK" : "/DeviceRGB";
            int image = pdf.stream("/Type /XObject /Subtype /Image /Width " + size[0] + " /Height " + size[1]
                    + " /ColorSpace " + space + " /BitsPerComponent 8 /Filter /DCTDecode", jpeg);
            int w = 595, h = Math.max(1, Math.round(595f * size[1] / size[0]));
            int content = pdf.stream("", ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.ISO_8859_1));
            pdf.page("/MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 " + image + " 0 R >> >> /Contents " + content + " 0 R");
        }
        return pdf.finish();
    }

    /** Width, height and colour components from a JPEG's SOF marker, or null if it is no JPEG. */
    static int[] jpegSize(byte[] b) {
        if (b.length < 4 || (b[0] & 0xff) != 0xff || (b[1] & 0xff) != 0xd8) return null;
        int i = 2;
        while (i + 9 < b.length) {
            if ((b[i] & 0xff) != 0xff) return null;
            int marker = b[i + 1] & 0xff, len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
            if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                return new int[]{((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff), ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff), b[i + 9] & 0xff};
            }
            i += 2 + len;
        }
        return null;
    }

    /** A minimal PDF writer: objects 1 (catalog) and 2 (page tree) are written by finish(). */
    private static final class Pdf {
        private final List<byte[]> objects = new ArrayList<>();
        private final List<Integer> pages = new ArrayList<>();

        Pdf() {
            objects.add(null);
            objects.add(null);
        }

        int add(String dict) {
            objects.add(dict.getBytes(StandardCharsets.ISO_8859_1));
            return objects.size();
        }

        int stream(String dict, byte[] data) throws IOException {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(("<< " + dict + " /Length " + data.length + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1));
            o.write(data);
            o.write("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            objects.add(o.toByteArray());
            return objects.size();
        }

        void page(String dict) {
            pages.add(add("<< /Type /Page /Parent 2 0 R " + dict + " >>"));
        }

        byte[] finish() throws IOException {
            StringBuilder kids = new StringBuilder();
            for (int p : pages) kids.append(p).append(" 0 R ");
            objects.set(0, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.ISO_8859_1));
            objects.set(1, ("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>").getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
            int[] offsets = new int[objects.size()];
            for (int i = 0; i < objects.size(); i++) {
                offsets[i] = out.size();
                out.write(((i + 1) + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(objects.get(i));
                out.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            int xref = out.size();
            StringBuilder sb = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
            for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
            sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            return out.toByteArray();
        }
    }

    // ---- APK: a small zip, the same bytes for the same name at every request ----

    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(entry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.alrotia.zhuzhou\"><!-- stand-in " + name + " --></manifest>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(entry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static ZipEntry entry(String path) {
        ZipEntry e = new ZipEntry(path);
        e.setTime(0);
        return e;
    }
}
