package library.commonModel;

import android.databinding.BaseObservable;

/**
 * 所有列表/数据模型的基类：可被 data binding 观察（item 布局注册为 Observable）
 */
public class BaseModel extends BaseObservable {
}
