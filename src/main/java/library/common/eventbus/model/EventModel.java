/*
 * Mutable event posted over EventBus: what is an int tag chosen by the sender, and data is an
 * untyped payload the receiver must cast.
 */
package library.common.eventbus.model;

/**
 * EventBus 跨页面事件：what 区分事件类型，data 携带数据
 */
public class EventModel {
    public int what;
    public Object data;

    public EventModel() {
    }

    public EventModel(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
