package library.App;

/**
 * Relative endpoint paths that are joined to a server base address elsewhere.
 */
public class HttpApiPath {
    //查询可以用的课表分区
    public final static String getPositionList = "v1/position/getPositionList/";
    //验证服务对像是否已经存在工作室中
    public final static String isExist = "v1/tencent/isExist";
    //获取接管服务对像名单
    public final static String getMuteList = "v1/tencent/getMuteList";
    //把需在的对像添加到接管服务名单中
    public final static String addMute = "v1/tencent/addMute";
    //把接管的服务对像从名单中删除
    public final static String delMute = "v1/tencent/delMute";
    //获取直播间状态
    public final static String getLineStatus = "v1/preachReservation/getLineStatus";
    //获取当前用户直播间，还可以开始多长时间
    public final static String getLaveTimeAndDelRoom = "v1/preachReservation/getLaveTimeAndDelRoom";
}
