package library.Retrofit_Http.RequBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * 服务器应答 {"code":200,"msg":"..","data":..}
 * getData() 返回 data 的原始 JSON，toString() 即其 JSON 文本（缺省或 null 时为 "null"）
 */
public class ResponseBean {
    /**
     * Filled by Gson; a missing code stays 0, which the client treats as an error because only 200
     * counts as success.
     */
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data == null ? JsonNull.INSTANCE : data;
    }
}
