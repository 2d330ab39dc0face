package library.Retrofit_Http.RequBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * 服务器应答 {"code":200,"msg":"..","data":..}
 * getData() 返回 data 的原始 JSON，toString() 即其 JSON 文本（缺省或 null 时为 "null"）
 */
public class ResponseBean {
    private int code;
    private String msg;
    private JsonElement data;

    public ResponseBean(int code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data == null ? JsonNull.INSTANCE : data;
    }

    /**
     * 解析应答文本，不是 JSON 对象或没有 code 时抛出异常
     */
    public static ResponseBean parse(String json) {
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        if (object == null || !object.has("code") || !object.get("code").isJsonPrimitive()) {
            throw new IllegalArgumentException("应答格式错误: " + json);
        }
        JsonElement msg = object.get("msg");
        return new ResponseBean(object.get("code").getAsInt(),
                msg == null || msg.isJsonNull() ? "" : msg.getAsString(), object.get("data"));
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
