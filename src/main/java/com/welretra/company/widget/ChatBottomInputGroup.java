/*
 * Bottom chat bar for typing and sending short messages, with a paged emoji panel that toggles in
 * place of the soft keyboard. The constructors inflate the layout and bind views in init, then
 * build the emoji pages in initPager, which needs those views. Typing updates sendAble and line
 * tracking through the TextWatcher callbacks, and the send button hands the text to the
 * OnTextSendListener unless muted. Emoji grid taps come back into this same object as
 * OnEmojiClickListener, which edits the text at the cursor, and ChatInputHandler is told through
 * popupAreaShow and popupAreaHide whenever the input area changes.
 */
package com.welretra.company.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.company.R;
import com.welretra.company.face.EmojiIndicatorView;
import com.welretra.company.listener.OnEmojiClickListener;
import com.welretra.company.model.Emoji;
import com.welretra.company.utils.FaceManager;
import com.welretra.company.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import library.App.AppContexts;
import library.utils.ToastUtil;

public class ChatBottomInputGroup extends LinearLayout implements View.OnClickListener, TextWatcher,
    OnEmojiClickListener {
    private InputTextMsgDialog.OnTextSendListener mOnTextSendListener;
    public EditText msgEditor;
    ViewPager faceViewPager;
    public ImageView faceBtn;
    public Button sendBtn;
    private FrameLayout llMore;
    EmojiIndicatorView faceIndicator;

    private static final int STATE_NONE_INPUT = -1;
    private static final int STATE_SOFT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;
    private static final int STATE_FACE_INPUT = 2;
    private static final int STATE_ACTION_INPUT = 3;
    private int currentState;//当前处于什么状态：-1 无; 0 软键盘弹起; 1 语音; 2 表情; 3 功能

    /**
     * True only while the trimmed text is non-empty; the send button checks it before doing
     * anything.
     */
    private boolean sendAble;
    /**
     * Last line count seen in the editor; a change in it triggers popupAreaShow.
     */
    private int lastMsgLineCount;

    private ChatInputHandler inputHandler;

    ArrayList<Emoji> emojiList;

    /**
     * When true the send button shows a toast instead of sending, but the editor is still cleared.
     */
    public boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public ChatBottomInputGroup(Context context) {
        super(context);
        init();
        initPager();
    }

    public ChatBottomInputGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initPager();
    }

    public ChatBottomInputGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initPager();
    }

    public void setmOnTextSendListener(InputTextMsgDialog.OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public void setInputHandler(ChatInputHandler handler) {
        inputHandler = handler;
    }

    /**
     * Binds every view field the rest of the class uses; it must run before initPager, which fills
     * faceViewPager and faceIndicator.
     */
    private void init() {
        inflate(getContext(), R.layout.chat_bottom_group, this);
        faceIndicator = (EmojiIndicatorView) findViewById(R.id.face_indicator);
        faceViewPager = (ViewPager) findViewById(R.id.face_viewPager);

        faceBtn = (ImageView) findViewById(R.id.face_btn);
        faceBtn.setOnClickListener(this);

        llMore = (FrameLayout) findViewById(R.id.llMore);

        sendBtn = (Button) findViewById(R.id.send_btn);
        sendBtn.setOnClickListener(this);

        msgEditor = (EditText) findViewById(R.id.chat_message_input);
        msgEditor.addTextChangedListener(this);
        msgEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the editor switches to keyboard mode and hides the emoji panel.
                showSoftInput();

                // Returning false lets the editor still handle the touch itself, such as placing
                // the cursor.
                return false;
            }
        });

        msgEditor.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        msgEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return false;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters this view as the editor's TextWatcher once it leaves the window.
        msgEditor.removeTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // currentState starts at 0, the STATE_SOFT_INPUT value, so the first face button tap opens
        // the panel rather than closing it.
        if (v.getId() == R.id.face_btn) {
            //表情状态则切成无状态
            if (currentState == STATE_FACE_INPUT) {
                currentState = STATE_NONE_INPUT;
                llMore.setVisibility(GONE);
                msgEditor.setVisibility(VISIBLE);
                faceBtn.setVisibility(VISIBLE);
            } else {
                // showFaceViewGroup resets currentState to none through hideSoftInput, so the face
                // state must be set after it.
                showFaceViewGroup();
                msgEditor.setVisibility(VISIBLE);
                faceBtn.setVisibility(VISIBLE);
                currentState = STATE_FACE_INPUT;
            }
        } else if (v.getId() == R.id.send_btn) {
            // Empty or whitespace-only text leaves sendAble false, so the tap does nothing.
            if (sendAble) {
                hideSoftInput();

                // Without a listener the text stays in the editor; with one it is cleared whether
                // it was sent or blocked by muting.
                if (mOnTextSendListener != null) {
                    if (muted) {
                        ToastUtil.showShort("您已经被禁言");
                    } else {
                        mOnTextSendListener.onTextSend(msgEditor.getText().toString(), false);
                    }
                    msgEditor.setText("");
                }
            }
        }
    }

    /**
     * 展开软键盘
     */
    private void showSoftInput() {
        hideActionsGroup();

        currentState = STATE_SOFT_INPUT;

        faceBtn.setImageResource(R.drawable.bottom_action_face_normal);

        //获取edittext焦点
        msgEditor.requestFocus();
        //弹出软键盘
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            .showSoftInput(msgEditor, 0);

        // popupAreaShow runs 200 ms later through this view's message queue rather than at once.
        if (inputHandler != null) {
            postDelayed(new Runnable() {
                public void run() {
                    inputHandler.popupAreaShow();
                }
            }, 200);
        }
    }

    /**
     * Also closes the emoji panel and resets currentState, so every path that hides the keyboard
     * leaves no panel open.
     */
    public void hideSoftInput() {
        //隐藏软键盘
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(msgEditor.getWindowToken(), 0);

        //编辑框失去焦点
        msgEditor.clearFocus();

        if (inputHandler != null) {
            inputHandler.popupAreaHide();
        }

        llMore.setVisibility(GONE);

        currentState = STATE_NONE_INPUT;
    }

    //展示表情区域
    private void showFaceViewGroup() {
        //隐藏软键盘
        hideSoftInput();

        //显示功能区域
        llMore.setVisibility(VISIBLE);
    }

    /**
     * Takes two fifths of the screen height, for example 1920 px tall gives 768 px; integer
     * division drops any remainder.
     */
    public static int getSoftKeyBoardHeight() {
        //取屏幕高度的2/5
        return getScreenSize()[1] * 2 / 5;
    }

    /**
     * Returns width at index 0 and height at index 1, in pixels, from the application's display
     * metrics.
     */
    public static int[] getScreenSize() {
        int[] size = new int[2];
        DisplayMetrics dm = AppContexts.App().getResources().getDisplayMetrics();
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    private void hideActionsGroup() {
        llMore.setVisibility(GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input is capped at 36 characters. Text that goes over is cut back to its first 36
        // characters, keeping the cursor, and the delete re-enters this callback with the shorter text.
        if (s.length() > 36) {
            s.delete(36, s.length());
            ToastUtil.showShort("已达最大消息长度");
        } else {
            if (TextUtils.isEmpty(s.toString().trim())) {//空字符串
                sendAble = false;
            } else {
                sendAble = true;
                // Only a change in line count, not every keystroke, tells the handler to refresh;
                // for example wrapping from one line to two triggers it once.
                if (msgEditor.getLineCount() != lastMsgLineCount) {
                    lastMsgLineCount = msgEditor.getLineCount();
                    if (inputHandler != null) {
                        inputHandler.popupAreaShow();
                    }
                }
            }
        }
    }

    @Override
    public void onEmojiDelete() {
        // The deletion runs 100 ms later on this view's queue, and popupAreaShow runs 100 ms after
        // that.
        this.postDelayed(new Runnable() {

            @Override
            public void run() {
                msgEditor.requestFocus();
                int index = msgEditor.getSelectionStart();
                Editable editable = msgEditor.getText();
                // With the cursor at the start there is nothing before it to delete.
                if (index <= 0) {
                    return;
                }
                boolean isErase = false;
                // Tries to remove a whole bracketed face token: for text "ab[x]" with the cursor
                // at 5, the scan finds '[' at 2 and deletes 2 to 5 if FaceManager accepts "[x]",
                // leaving "ab".
                if (editable.charAt(index - 1) == ']') {
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            CharSequence faceText = editable.subSequence(i, index);
                            if (FaceManager.isFaceChar(faceText.toString())) {
                                editable.delete(i, index);
                                isErase = true;
                            }
                            // Stops at the nearest '[', so only one candidate token is tested.
                            break;
                        }
                    }
                }
                // When no token was removed, only the single character before the cursor is
                // deleted, such as the ']' in the example above.
                if (!isErase) {
                    editable.delete(index - 1, index);
                }

                if (inputHandler != null) {
                    postDelayed(new Runnable() {
                        public void run() {
                            inputHandler.popupAreaShow();
                        }
                    }, 100);
                }
            }

        }, 100);
    }

    @Override
    public void onEmojiClick(final Emoji emoji) {
        this.postDelayed(new Runnable() {

            @Override
            public void run() {
                msgEditor.requestFocus();
                // Null comes from the padding cells on the last page; such a tap inserts nothing
                // but still focuses the editor and refreshes the popup area.
                if (emoji != null) {
                    int index = msgEditor.getSelectionStart();
                    Editable editable = msgEditor.getText();
                    // Inserts the emoji's filter text at the cursor, then FaceManager redraws the
                    // editor from the full text.
                    editable.insert(index, emoji.getFilter());
                    FaceManager.handlerEmojiText(msgEditor, editable.toString());
                }
                if (inputHandler != null) {
                    postDelayed(new Runnable() {
                        public void run() {
                            inputHandler.popupAreaShow();
                        }
                    }, 100);
                }
            }

        }, 100);
    }

    @Override
    public void onCustomFaceClick(final int index, final Emoji emoji) {
        // Refocuses the editor after 100 ms and schedules popupAreaShow 100 ms later; the text is
        // left unchanged.
        this.postDelayed(new Runnable() {

            @Override
            public void run() {
                msgEditor.requestFocus();

                if (inputHandler != null) {
                    postDelayed(new Runnable() {
                        public void run() {
                            inputHandler.popupAreaShow();
                        }
                    }, 100);
                }
            }

        }, 100);
    }

    public void initPager() {
        // Once emojiList has been loaded, later calls return here and the pages are not rebuilt.
        if (emojiList != null && emojiList.size() >= 0) {
            return;
        }

        emojiList = FaceManager.getEmojiList();

        // Seven columns by three rows give 21 cells per page, one of which holds the delete key.
        initViewPager(emojiList, 7, 3, this);
    }

    private int columns = 7;//显示列数
    private int rows = 3;//显示行数
    private int vMargin = 0;

    private void initIndicator(ArrayList<Emoji> emojis) {
        faceIndicator.init(getPagerCount(emojis));
    }

    private int mCurrentGroupIndex = 0;

    private void initViewPager(final ArrayList<Emoji> emojis, int columns, int rows,
                               final OnEmojiClickListener listener) {
        this.columns = columns;
        this.rows = rows;
        if (emojis.size() > 0 && emojis.get(0) != null) {
            // Splits the space left in the keyboard-height area into four gaps, for example (768 -
            // (180 + 72 * 3)) / 4 = 93 px if 60 dp converts to 180 px and each emoji is 72 px
            // tall.
            vMargin = (getSoftKeyBoardHeight() - (UIUtils.getPxByDp(60) + emojis.get(0).getHeight() * rows)) / 4;
        }

        initIndicator(emojis);

        // Clearing first keeps a rebuild from adding new pages after the old ones.
        viewPagerItems.clear();
        int count = getPagerCount(emojis);

        for (int i = 0; i < count; i++) {
            viewPagerItems.add(getViewPagerItem(i, emojis, listener));
        }

        FaceVPAdapter vpAdapter = new FaceVPAdapter(viewPagerItems);
        faceViewPager.setAdapter(vpAdapter);

        //设置滑动监听
        faceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at 0, the page shown first, so the first swipe moves the indicator from the
            // right dot.
            int oldPosition = 0;//记录上一次点的位置

            @Override
            public void onPageSelected(int position) {
                faceIndicator.playBy(oldPosition, position);
                oldPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages are the prebuilt grid views, and each view is its own key object, so isViewFromObject
     * compares by identity.
     */
    class FaceVPAdapter extends PagerAdapter {

        //界面列表
        private List<View> views;

        public FaceVPAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count is fixed by the list built in initViewPager.
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    //获取页数
    private int getPagerCount(ArrayList<Emoji> emojis) {
        int count = emojis.size();
        // With the default group index 0, one cell per page is kept for the delete key, so 20
        // emojis fit per page; 45 emojis give 45 / 20 = 2 with a remainder, so 3 pages.
        int dig = mCurrentGroupIndex > 0 ? 0 : 1;
        return count % (columns * rows - dig) == 0 ?
            count / (columns * rows - dig) :
            count / (columns * rows - dig) + 1;
    }

    ArrayList<View> viewPagerItems = new ArrayList<View>();

    private View getViewPagerItem(int position, ArrayList<Emoji> emojis, final OnEmojiClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_face_grid, null);//表情布局
        GridView gridview = (GridView) layout.findViewById(R.id.chart_face_gv);
        //根据不同的分组差异化显示表情
        final List<Emoji> subList = new ArrayList<Emoji>();
        int dig = mCurrentGroupIndex > 0 ? 0 : 1;
        // Takes this page's slice, clamped at the list end; for 45 emojis, page 2 covers 40 to 45.
        subList.addAll(emojis.subList((columns * rows - dig) * position,
            (columns * rows - dig) * (position + 1) > emojis.size() ? emojis.size() :
                (columns * rows - dig) * (position + 1)));
        // Pads a short last page with nulls up to 20 cells, so the delete key always lands in cell
        // 20, the last of the 21.
        if (mCurrentGroupIndex == 0 && subList.size() < (columns * rows - dig)) {
            for (int i = subList.size(); i < (columns * rows - dig); i++) {
                subList.add(null);
            }
        }
        //最后一个插入删除键
        if (mCurrentGroupIndex == 0) {
            Emoji emoji = new Emoji();
            emoji.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.face_delete));
            subList.add(emoji);
        }
        FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, getContext());
        gridview.setAdapter(mGvAdapter);
        gridview.setNumColumns(columns);
        // 单击表情执行的操作
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCurrentGroupIndex > 0) {
                    listener.onCustomFaceClick(mCurrentGroupIndex, subList.get(position));
                } else {
                    // Cell columns * rows - 1, which is 20 here, is the delete key added above;
                    // the padding keeps it there on every page.
                    if (position == columns * rows - 1) {
                        if (listener != null) {
                            listener.onEmojiDelete();
                        }
                    } else {
                        if (listener != null) {
                            listener.onEmojiClick(subList.get(position));
                        }
                    }
                }
            }
        });
        return gridview;
    }

    class FaceGVAdapter extends BaseAdapter {

        private List<Emoji> list;
        private Context mContext;

        public FaceGVAdapter(List<Emoji> list, Context mContext) {
            this.list = list;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Null entries are padding cells: they keep the layout's default size and get no
            // image.
            Emoji info = list.get(position);
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_face, null);
                vh.iv = (ImageView) convertView.findViewById(R.id.face_image);

                FrameLayout.LayoutParams ivParent = (FrameLayout.LayoutParams) vh.iv.getLayoutParams();
                if (info != null) {
                    ivParent.width = info.getWidth();
                    ivParent.height = info.getHeight();
                }
                // Row index of this cell; row 0 gets a top margin, and with 3 rows, row 1 gets top
                // and bottom while row 2 gets bottom only. Margins are set only when a new cell
                // view is inflated.
                int rows = position / columns;
                if (rows == 0) {
                    ivParent.setMargins(0, vMargin, 0, 0);
                } else if (ChatBottomInputGroup.this.rows == 2) {
                    ivParent.setMargins(0, vMargin, 0, 0);
                } else if (rows < ChatBottomInputGroup.this.rows - 1) {
                    ivParent.setMargins(0, vMargin, 0, vMargin);
                } else {
                    ivParent.setMargins(0, 0, 0, vMargin);
                }
                vh.iv.setLayoutParams(ivParent);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (info != null) {
                vh.iv.setImageBitmap(info.getIcon());
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv;
        }
    }

    /**
     * Callbacks to the host: popupAreaShow after keyboard, text or emoji changes, and
     * popupAreaHide when the keyboard is hidden.
     */
    public interface ChatInputHandler {
        void popupAreaShow();

        void popupAreaHide();
    }
}
