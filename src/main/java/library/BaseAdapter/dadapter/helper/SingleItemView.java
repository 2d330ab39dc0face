/*
 * Accepts every item, so in XXAdapter any delegate registered after it is never chosen.
 */
package library.BaseAdapter.dadapter.helper;

import library.commonModel.BaseModel;

/**
 * 单一类型条目：所有条目都用同一布局
 */
public class SingleItemView extends MultiItemView {

    public SingleItemView(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    @Override
    public boolean isForViewType(BaseModel model, int position) {
        return true;
    }
}
