/*
 * Describes one item view type for XXAdapter: the layout to inflate and the binding variable that
 * receives the item. XXAdapter asks isForViewType in registration order to choose the type.
 */
package library.BaseAdapter.dadapter.helper;

import library.commonModel.BaseModel;

/**
 * 多类型条目：layoutId 为 data binding 布局，variableId 为条目绑定的 BR 变量（BR.item = 1），
 * isForViewType 决定该条目是否用此布局
 */
public abstract class MultiItemView {
    private final int layoutId;
    private final int variableId;

    public MultiItemView(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getVariableId() {
        return variableId;
    }

    public abstract boolean isForViewType(BaseModel model, int position);
}
