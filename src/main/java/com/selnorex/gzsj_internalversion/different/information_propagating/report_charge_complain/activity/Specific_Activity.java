/*
 * A detail page chosen by the navigationName and moduleNum extras. onCreate reads the extras first
 * because createView uses them to pick a layout and set viewType. After injection, resetTabIcons
 * uses viewType to fill the page: 1 shows images, 2 fills a two-line list, and 3 hides the list
 * and loads a bundled HTML page. In image mode the decoded bitmaps are written out with
 * FileStorage. The saved paths are kept so a tap on an image can open ImagePreviewActivity with
 * that file.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.adapter.TwoLineAdapter;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.g.FileStorage;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.ImagePreviewActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Specific_Activity extends TabBarActivity implements View.OnClickListener {
    // navigationName代表一级标题信息
    // moduleName代表二级标题信息
    @ViewInject(value = R.id.fragment_specific_title)
    private SimpleTitleView titleView;

    @ViewInject(value = R.id.fragment_specific_module_name)
    private TextView moduleNameView;

    @ViewInject(value = R.id.fragment_specific_img)
    private ImageView imageView1;

    @ViewInject(value = R.id.fragment_specific_img2)
    private ImageView imageView2;

    @ViewInject(value = R.id.fragment_specific_webview)
    private WebView webView;

    /**
     * Not injected because only the listview layout contains R.id.listview; it is looked up from
     * contentView when needed.
     */
    private ListView listView;

    private String navigationName;
    private String moduleName;
    private int moduleNum;

    /**
     * Filled by setupImages and read by onClick; a null or empty path means a tap opens nothing.
     */
    private String imagePath1;
    private String imagePath2;

    private TwoLineAdapter adapter;

    /**
     * Zero until createView matches a case; at zero only the title is filled.
     */
    private int viewType;

    private List titles;
    private List subtitles;

    private Context context;
    private View contentView;

    private String[] titleArray = null;
    private String[] subtitleArray = null;

    /**
     * For example, the second chamber name with moduleNum 1 inflates the listview layout and sets
     * viewType 2, and the first chamber name always gives the image layout. An unknown name or
     * index returns null and leaves viewType at 0.
     */
    private View createView(LayoutInflater inflater) {
        View view = null;
        if (navigationName != null) {
            if (navigationName.equals("举报中心接访室")) {
                view = inflater.inflate(R.layout.fragment_specific, null);
                viewType = 1;
            } else if (navigationName.equals("控告申诉检察处接访室")) {
                switch (moduleNum) {
                    case 0:
                        view = inflater.inflate(
                                R.layout.fragment_specific,
                                null);
                        viewType = 1;
                        break;
                    case 1:
                        view = inflater.inflate(
                                R.layout.fragment_specific_listview,
                                null);
                        viewType = 2;
                        break;
                    case 2:
                        view = inflater.inflate(
                                R.layout.fragment_specific_listview,
                                null);
                        viewType = 3;
                        break;
                    default:
                        break;
                }
            }
        }
        return view;
    }

    private void resetTabIcons() {
        setupTitle();
        // Relies on createView having already set viewType, and on injection having already bound
        // the views used below.
        switch (viewType) {
            case 1:
                setupImages();
                break;
            case 2:
                setupList();
                break;
            case 3:
                // Mode 3 reuses the listview layout but hides the list and shows the web view, so
                // that layout must also contain the injected web view id.
                listView = (ListView) contentView
                        .findViewById(R.id.listview);
                listView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("file:///android_asset/pennants_story.html");
                // Transparent background, so the layout shows behind the page.
                webView.setBackgroundColor(0);
                break;

            default:
                break;
        }
    }

    private void readIntentExtras() {
        navigationName = getIntent().getStringExtra("navigationName");
        moduleName = getIntent().getStringExtra("moduleName");
        // Defaults to -1 when the extra is absent, which matches no case in createView,
        // setupImages or setupList.
        moduleNum = getIntent().getIntExtra("moduleNum", -1);
        LogUtil.logDebug(
                Specific_Activity.class,
                "navigationName : "
                        + navigationName
                        + "moduleName : "
                        + moduleName
                        + "moduleNum:"
                        + moduleNum);
    }

    private void setupTitle() {
        titleView.setTitle(navigationName);
        //设置顶端页和点击事件
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1,
                new SpecificLeftClickListener(this), null);
        moduleNameView.setText(moduleName);
    }

    /**
     * The first chamber name shows one image chosen by moduleNum 0 to 3. Any other name reaches
     * here only with moduleNum 0, shows two images and reveals the second view. Each shown image
     * is also decoded to a Bitmap so it can be saved to a file for the preview.
     */
    private void setupImages() {
        Bitmap bitmap2 = null;
        Bitmap bitmap1;
        String bitmap1Name;
        String bitmap2Name;

        if (navigationName.equals("举报中心接访室")) {
            switch (moduleNum) {
                case 0:
                    bitmap1Name = "jubao_banshi";
                    bitmap1 = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.pic_3);
                    imageView1.setImageResource(R.mipmap.pic_3);
                    break;
                case 1:
                    bitmap1Name = "gongmin_jubao";
                    bitmap1 = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.pic_4);
                    imageView1.setImageResource(R.mipmap.pic_4);
                    break;
                case 2:
                    bitmap1Name = "jianchayuan_baomi";
                    bitmap1 = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.pic_1);
                    imageView1.setImageResource(R.mipmap.pic_1);
                    break;
                case 3:
                    bitmap1Name = "12309_jubao";
                    bitmap1 = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.pic_5);
                    imageView1.setImageResource(R.mipmap.pic_5);
                    break;
                default:
                    bitmap1 = null;
                    bitmap1Name = null;
                    break;
            }
            // Only one image exists in this branch, so the second path stays unset and taps on the
            // hidden second view do nothing.
            bitmap2Name = null;
        } else {
            bitmap1Name = "laixin_laifang";
            bitmap1 = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.pic_2);
            imageView1.setImageResource(R.mipmap.pic_2);
            bitmap2Name = "laifang";
            bitmap2 = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.pic_6);
            imageView2.setImageResource(R.mipmap.pic_6);
            imageView2.setVisibility(View.VISIBLE);
        }

        // Both views get the click listener; onClick decides by view id and by whether the
        // matching path was saved.
        imageView1.setOnClickListener(this);
        imagePath1 = FileStorage.saveBitmap(bitmap1, bitmap1Name);
        imageView2.setOnClickListener(this);

        // The second file is written only when a second image was actually decoded.
        if (bitmap2Name != null && bitmap2 != null) {
            imagePath2 = FileStorage.saveBitmap(bitmap2, bitmap2Name);
        }

    }

    /**
     * Only moduleNum 1 loads title and subtitle arrays, which matches the only index that
     * createView maps to mode 2. Each array is copied into a list, and a missing array gives an
     * empty list.
     */
    private void setupList() {
        listView = (ListView) contentView.findViewById(R.id.listview);
        switch (moduleNum) {
            case 1:
                titleArray = getResources().getStringArray(
                        R.array.SpecificFragmentListview);
                subtitleArray = getResources().getStringArray(
                        R.array.SpecificFragmentListview_que);
                break;

            default:
                break;
        }

        titles = new ArrayList();
        if (titleArray != null && titleArray.length > 0) {
            for (int i = 0; i < titleArray.length; i++) {
                titles.add(titleArray[i]);
            }
        }
        subtitles = new ArrayList();
        if (subtitleArray != null && subtitleArray.length > 0) {
            for (int i = 0; i < subtitleArray.length; i++) {
                subtitles.add(subtitleArray[i]);
            }
        }
        // On the first call the adapter is created with the lists and moduleNum and attached;
        // later calls only notify it.
        if (adapter == null) {
            adapter = new TwoLineAdapter(
                    titles, subtitles, this, moduleNum);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_specific_img:
                // The explicit empty check means an image whose file was not saved opens no
                // preview.
                if (!TextUtils.isEmpty(imagePath1)) {
                    Intent intent = new Intent(context,
                            ImagePreviewActivity.class);
                    intent.putExtra("path", imagePath1);
                    // Flag extra sent to the preview screen with every image from this page.
                    intent.putExtra("is_come_from_report_ch_com", true);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_specific_img2:
                if (!TextUtils.isEmpty(imagePath2)) {
                    Intent intent = new Intent(
                            Specific_Activity.this,
                            ImagePreviewActivity.class);
                    intent.putExtra("path", imagePath2);
                    intent.putExtra("is_come_from_report_ch_com", true);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before createView, which chooses the layout from them.
        readIntentExtras();
        context = this;
        contentView = createView(LayoutInflater.from(context));
        setContentView(contentView);
        // Injection runs after setContentView so it binds views from the layout createView chose.
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
