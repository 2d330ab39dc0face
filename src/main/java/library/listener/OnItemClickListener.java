/*
 * Callbacks for XXAdapter rows: a tap passes the row's model, a child tap passes a type string,
 * and a long press returns a boolean to the caller.
 */
package library.listener;

import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.commonModel.BaseModel;

/**
 * XXAdapter 的条目点击、子控件点击（setIds/setTypes）和长按回调
 */
public interface OnItemClickListener {
    void onItemClick(XXViewHolder holder, int position, BaseModel model);

    void onChildItemClick(XXViewHolder holder, int position, String type);

    boolean onItemLongClick(XXViewHolder holder, int position);
}
