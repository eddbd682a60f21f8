/*
 * Part of the replacement backend: the user's avatar. File/UpLoadFile keeps the multipart part
 * "file" and answers the path it is served under (RstData: a list of paths, the first is the
 * file's); Common/UpdateUserFace makes that path the signed-in user's U_FACE.
 */
package stubserver;

import java.util.Collections;

class AvatarRoutes {
    private final Store store;

    AvatarRoutes(FuyouServer server) {
        store = server.store;
        server.api("File/UpLoadFile", this::upLoadFile);
        server.api("Common/UpdateUserFace", this::updateUserFace);
    }

    private Object upLoadFile(Req req) {
        if (req.user == null) {
            return Json.error(2, "请先登录");
        }
        byte[] file = req.files.get("file");
        if (file == null) {
            return Json.error(1, "没有上传文件");
        }
        return Json.ok(Collections.singletonList("~/Upload/" + store.keepFile(req.fileNames.get("file"), file)));
    }

    private Object updateUserFace(Req req) {
        if (req.user == null) {
            return Json.error(2, "请先登录");
        }
        String face = Json.str(req.json(), "face");
        synchronized (store) {
            req.user.addProperty("U_FACE", face);
        }
        return Json.ok("");
    }
}
