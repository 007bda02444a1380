// Stand-in server for the app's HTTP hosts (not the real service): the app's text configuration
// (UrlConst.APP_CFG_VER, APP_CFG) and the registration agreement text, from the "config" seed.
package stubserver;

final class TextConfigApi {

    static void register(Router r) {
        r.on("uc", "/api/base/app-cfg-ver", q -> Json.ok(q.db.config().getString("version")));
        r.on("uc", "/api/base/app-cfg", q -> Json.ok(Json.obj("textId", "1",
                "customerService_phone", q.db.config().getString("customerService_phone"))));
        r.on("uc", "/api/base/protocol", q -> Json.ok(q.db.config().getString("protocol")));
    }
}
