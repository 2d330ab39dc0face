/*
 * Observable title-bar settings bound into layouts through data binding. Each getter is @Bindable,
 * and each setter stores its value and then calls notifyPropertyChanged with the matching BR id,
 * so only that property's views refresh. The defaults give a left image, no right item, dark grey
 * text at sizes 14/17/14 for left, center and right, and a white background. The one-argument
 * constructor sets only center_title and leaves every other field at its default.
 */
package library.commonModel;

import android.databinding.Bindable;

import com.welretra.company.BR;

/**
 * 标题栏配置（title_bar / chlid_title 布局的 title 变量）
 * leftType / rigthType：0 隐藏，1 文字，2 图片
 */
public class TitleOptions extends BaseModel {
    /**
     * Texts start as empty strings, not null.
     */
    private String left_text = "";
    private String center_title = "";
    private String right_text = "";
    /**
     * Image resource ids, 0 until set.
     */
    private int left_image;
    private int right_image;
    /**
     * leftType 2 shows the left image by default, and rigthType 0 hides the right side.
     */
    private int leftType = 2;
    private int rigthType = 0;
    /**
     * ARGB colours: the high byte 0xFF makes them fully opaque.
     */
    private int leftColor = 0xFF333333;
    private int centerColor = 0xFF333333;
    private int rightColor = 0xFF333333;
    /**
     * Text sizes: 14 for the side texts and 17 for the title.
     */
    private int leftSize = 14;
    private int centerSize = 17;
    private int rightSize = 14;
    private int titleBackgroudColor = 0xFFFFFFFF;

    public TitleOptions() {
    }

    public TitleOptions(String center_title) {
        this.center_title = center_title;
    }

    @Bindable
    public String getLeft_text() {
        return left_text;
    }

    public void setLeft_text(String left_text) {
        this.left_text = left_text;
        // Each setter must notify with the BR id generated from its own @Bindable getter; with a
        // different id, bound views would not refresh this property.
        notifyPropertyChanged(BR.left_text);
    }

    @Bindable
    public String getCenter_title() {
        return center_title;
    }

    public void setCenter_title(String center_title) {
        this.center_title = center_title;
        notifyPropertyChanged(BR.center_title);
    }

    @Bindable
    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
        notifyPropertyChanged(BR.right_text);
    }

    @Bindable
    public int getLeft_image() {
        return left_image;
    }

    public void setLeft_image(int left_image) {
        this.left_image = left_image;
        notifyPropertyChanged(BR.left_image);
    }

    @Bindable
    public int getRight_image() {
        return right_image;
    }

    public void setRight_image(int right_image) {
        this.right_image = right_image;
        notifyPropertyChanged(BR.right_image);
    }

    @Bindable
    public int getLeftType() {
        return leftType;
    }

    public void setLeftType(int leftType) {
        this.leftType = leftType;
        notifyPropertyChanged(BR.leftType);
    }

    @Bindable
    public int getRigthType() {
        return rigthType;
    }

    /**
     * The getter, setter and BR id all use the spelling rigthType, so renaming only one of them
     * breaks the binding.
     */
    public void setRigthType(int rigthType) {
        this.rigthType = rigthType;
        notifyPropertyChanged(BR.rigthType);
    }

    @Bindable
    public int getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        notifyPropertyChanged(BR.leftColor);
    }

    @Bindable
    public int getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
        notifyPropertyChanged(BR.centerColor);
    }

    @Bindable
    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
        notifyPropertyChanged(BR.rightColor);
    }

    @Bindable
    public int getLeftSize() {
        return leftSize;
    }

    public void setLeftSize(int leftSize) {
        this.leftSize = leftSize;
        notifyPropertyChanged(BR.leftSize);
    }

    @Bindable
    public int getCenterSize() {
        return centerSize;
    }

    public void setCenterSize(int centerSize) {
        this.centerSize = centerSize;
        notifyPropertyChanged(BR.centerSize);
    }

    @Bindable
    public int getRightSize() {
        return rightSize;
    }

    public void setRightSize(int rightSize) {
        this.rightSize = rightSize;
        notifyPropertyChanged(BR.rightSize);
    }

    @Bindable
    public int getTitleBackgroudColor() {
        return titleBackgroudColor;
    }

    public void setTitleBackgroudColor(int titleBackgroudColor) {
        this.titleBackgroudColor = titleBackgroudColor;
        notifyPropertyChanged(BR.titleBackgroudColor);
    }
}
