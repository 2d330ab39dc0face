/*
 * Holds relative backend endpoint paths as string constants, grouped by the service they address:
 * job positions, live-room mute lists and live-reservation status.
 */
package library.App;

public class HttpApiPath {
    //分页查询企业的招聘职位
    public final static String getPositionList = "v1/position/getPositionList/";
    //查询学生是否在直播间的禁言名单中
    public final static String isExist = "v1/tencent/isExist";
    //获取直播间的禁言名单
    public final static String getMuteList = "v1/tencent/getMuteList";
    //把学生加入禁言名单
    public final static String addMute = "v1/tencent/addMute";
    //把学生移出禁言名单
    public final static String delMute = "v1/tencent/delMute";
    //获取直播间状态
    public final static String getLineStatus = "v1/preachReservation/getLineStatus";
    //获取当前用户直播间，还可以开始多长时间
    public final static String getLaveTimeAndDelRoom = "v1/preachReservation/getLaveTimeAndDelRoom";
}
