/*
 * Opens each activity the app's manifest declares, split between supplier and retailer by the
 * RETAIL pattern, with the extras or start intent its caller supplies, plus each fragment hosted
 * by CommonActivity1B and one by CommonActivity2B. open builds each screen, advances the main
 * looper while OkGo calls run, tears it down, and appends to failures when it threw, closed
 * itself, lacks its fragment, or left an error with RxJava's global handler. Each test asserts
 * once at the end that failures stayed empty, so every broken screen is reported together.
 */
package com.go2.amm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.go2.amm.entity.Article;
import com.go2.amm.entity.CategoryInfo;
import com.go2.amm.entity.OrderAdFinish;
import com.go2.amm.entity.PublishProduct;
import com.go2.amm.mvp.mvp.ui.adapter.SnsAdapter;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b1.CommonActivity1B;
import com.go2.amm.ui.activity.b2.CommonActivity2B;
import com.go2.amm.ui.imagepick.ImageInfo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.previewlibrary.GPreviewBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens every screen of the manifest as its main caller does; fails listing each one that threw or closed itself. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySmokeTest {
    @Rule public StubServerRule server = new StubServerRule();

    /** Screens that the retailer (2B) opens; the supplier (1B) opens the rest. */
    private static final String RETAIL = ".*(\\.b2\\.|\\.mvp\\.mvp\\.ui\\.activity\\.|\\.FindProduct|\\.Conversation).*";
    /**
     * One image address shared by several extras rows below.
     */
    private static final String IMG = "http://upload.images.example/p/101.jpg";
    /** The fragments that callers pass to CommonActivity1B (under ui.fragment). */
    private static final String[] FRAGMENTS_1B = {"b1.newstyle.SelectCategoryFragment1B", "b1.message.NoticeDetailFragment",
            "b1.goodproduct.GoodProductFragment", "b1.SettingFragment1B", "b1.product.ProductListFragment",
            "b1.store.ApplyLogFragment", "b1.active.ActiveProductListFragment", "WexinShareFragment",
            "b1.vip.VipDownLogFragment1B", "b1.product.ProductPublishLogFragment1B", "b1.product.ProductDownLogFragment1B",
            "b1.ad.AdPackageFragment", "b1.product.DownProductFragment", "b1.product.ViolationProductFragment",
            "b1.product.DelProductFragment", "b1.ChildrenShoesFragment", "b1.vip.VipListFragment1B",
            "b1.newstyle.NewStyleFragment1B", "b1.category.CategoryListFragment", "b1.category.PublishDetailFragment",
            "b1.FunctionManagerFragment", "b1.ad.AdProductListFragment"};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gathers one entry per failed screen, so later screens still run after one fails.
     */
    private final StringBuilder failures = new StringBuilder();
    /** Errors no subscriber handled: on a device they end the app. */
    private final List<Throwable> unhandled = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        // Every error routed to RxJava's global handler lands in unhandled; open throws it after
        // the screen so it is recorded under that screen's name.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // Timers (FirstHandActivity's title) run on the main looper's clock, which open() moves on.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
    }

    @After
    public void tearDown() {
        // reset restores RxJava's default handlers and schedulers so the overrides set up here do
        // not reach other test classes in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void supplierScreensOpen() throws Exception {
        // The supplier is logged in first, so screens that need a session have one.
        TestSupport.logIn("gys01", "123456");
        openAll(false);
        for (String f : FRAGMENTS_1B) {
            Intent i = new Intent(app, CommonActivity1B.class);
            // Only these five fragments get extras; the rest open with key_fragment_class alone,
            // which open adds.
            if (f.endsWith("NoticeDetailFragment")) i.putExtra("key_title", "系统消息").putExtra("key_message_type", "system");
            if (f.endsWith(".ProductListFragment")) i.putExtra("key_title", app.getString(R.string.fun_product_manager));  // AppFun
            if (f.endsWith("ApplyLogFragment")) i.putExtra("type", "doorplate");  // ApplyPlanFragment: a material
            if (f.endsWith("ActiveProductListFragment")) i.putExtra("key_active_id", "1");  // SettingActiveProductActivity
            if (f.endsWith("WexinShareFragment")) i.putExtra("key_product_id", "101");  // ProductListFragment's share button
            // Fragment names are relative to com.go2.amm.ui.fragment; open stores the full name as
            // key_fragment_class and looks the fragment up by that tag.
            open(i, "com.go2.amm.ui.fragment." + f);
        }
        // AppFun's certification tile is CommonActivity2B's one caller.
        open(new Intent(app, CommonActivity2B.class), "com.go2.amm.ui.fragment.b1.merchant.MerchantAuthFragment");
        assertTrue("screens that did not open:\n" + failures, failures.length() == 0);
    }

    @Test
    public void retailerScreensOpen() throws Exception {
        TestSupport.logIn("mj01", "123456");
        // true opens only the activities whose names match RETAIL.
        openAll(true);
        assertTrue("screens that did not open:\n" + failures, failures.length() == 0);
    }

    /** Per screen (simple name pattern), the extras its main caller (named) passes, or the intent its start method starts. */
    private Object[][] extras() {
        // Each row is a name pattern followed by key and value pairs, by an Intent from started
        // that replaces the plain one, or by a Runnable run for its effect before the screen
        // opens. For example, the FirstHandActivity row adds two string extras, key_title and
        // key_type_param. The started calls run when this table is built, once per openAll.
        return new Object[][]{
            {"FirstHandActivity", "key_title", app.getString(R.string.menu_san_new), "key_type_param", "newstyle"},  // HomePresenter
            {"SearchProductActivity", "key_keyword", "小白鞋", "key_input_text", "小白鞋"},  // SearchThinkActivity
            {"StoreHomeActivity", started(() -> CommonUtils.startStoreHome(app, "1001"))},
            {"MapLocationActivity", "key_latlang", new LatLng(28.37, 121.38), "key_address", "温岭市鞋城1号"},  // StoreHomePresenter
            {"Bind(New|Old)?AccountActivity", "key_is_auth", false, "key_bind_platform", "wx"},  // LoginActivity.checkBind, passed on
            {"LoginActivity", "key_is_auth", true},  // the models that need a session
            {"AdOrderDetailActivity", "key_order_id", "1"},  // AdOrderListActivity: a row's id
            {"SettingAdProductOrderDetailActivity", "key_ad_info", json("{'id':'1','adOrderItems':[{'id':'AD1',"  // AdOrderDetailActivity
                    + "'beginDate':'2026-12-21','endDate':'2026-12-28','adCode':'mm2_aps','amount':'300'}]}")},
            {"SettingAdProductActivity", "key_ad_info", JSON.parseObject(json("{'id':'AD1','targetName':'A1000','index_image':'"  // AdOrderFinish
                    + IMG + "','minDate':'2026-12-21','maxDate':'2026-12-28','unitPrice':'300'}"), OrderAdFinish.class)},
            {"MerchantInfoActivity", "key_merchant_info", json("{'level':4,'productCount':21,'intro':{'content':'温岭鞋业'},"  // StoreHome
                    + "'auths':['实地认证'],'logistics':['顺丰'],'natures':['生产厂家'],'contact_phones':['13800000001']}")},
            {"ZhaoPinDetailActivity", "key_category_info", JSON.parseObject(json("{'id':'1','pid':'12'}"), CategoryInfo.class)},
            {"RentDetailActivity", "key_category_info", JSON.parseObject(json("{'id':'4','pid':'13'}"), CategoryInfo.class)},  // CategoryList
            {"ActiveRuleActivity", "key_content", "春季采购节：报名商品需在售且价格真实。"},  // ActiveListFragment
            {"SettingActiveProductActivity", "key_active_id", "1"},  // ActiveListFragment
            {"BusinessCircleDetailActivity", "key_url", CommonUtils.getUrl("/api/content/show") + "?id=2",  // ArticleFragment
                    "key_article", JSON.parseObject(json("{'id':'2','title':'展会开幕','images':['" + IMG + "']}"), Article.class)},
            {"Modify(Promise|Introduce)Activity", "key_result", "48小时发货。"},  // StoreInfoActivity: the current text
            {"PublishProductDetailActivity", "key_publish_product", JSON.parseObject(json("{'product_id':'101','product_state':'1',"
                    + "'indexImage':'" + IMG + "','title':'小白鞋','nowPrice':99,'oldPrice':89,'tags':['新款']}"), PublishProduct.class)},
            {"AskPriceReplyListActivity", "key_enquiry_id", "1", "key_enquiry_status", "0"},  // no caller: the keys it reads
            {"AskPriceReplyActivity", "key_enquiry_info", json("{'enquiry_id':'1','image':'" + IMG + "','status':'0',"  // EnquiryMsgList
                    + "'created_time':'2026-12-15','number':'500','expect_price':'80','mobile':'13900000001'}")},
            {"AskPriceActivity", "key_url_image", IMG},  // XunDanExecute: the page's product image
            {"DaiFaContentActivity", "key_dai_id", "1", "key_dai_type", "promise"},  // DaiFaFragment
            {"MerchantDynamicActivity", "key_user_id", "1001"},  // StoreHomeActivity
            {"MerchantHomeActivity", "key_supplier_user_id", "1001"},  // no caller: the key its fragment reads
            {"PreviewImageActivity", "image_check", new ArrayList<>(Collections.singletonList(new ImageInfo(IMG, IMG, IMG))),
                    "image_page", 1, "key_is_save", false},  // ActiveListFragment: a campaign banner
            {"FindProductMainActivity", "key_search_keyword", "小白鞋", "key_is_show_back", true},  // HomeBannerAdapter
            {"WebActivity", started(() -> CommonUtils.startWebActivity(app, CommonUtils.getUrl("/api/content/show") + "?id=1"))},
            {"ProductDetailActivity", started(() -> CommonUtils.startProductInfo(app, "101"))},
            {"WebShopAuthActivity", "key_url", CommonUtils.getUrlWithoutLogin("/api/appproduct/apptaobaooauth?user_id=") + "2001"},
            {"ConversationActivity", started(() -> RongIM.getInstance().startPrivateChat(host(), "1001", "温岭鞋业"))},
            {"ConversationListActivity", started(() -> RongIM.getInstance().startConversationList(host(), null))},
            {"ImageCropActivity", (Runnable) this::selectPhoto},  // PersonalInfoActivity
            {"GPreviewActivity", started(() -> GPreviewBuilder.from(host()).setCurrentIndex(0)  // SnsAdapter: a post's picture
                    .setData(Collections.singletonList(new SnsAdapter.ImageViewUrl(IMG))).setType(GPreviewBuilder.IndicatorType.Number).start())},
        };
    }

    @SuppressWarnings("unchecked")
    private void openAll(boolean retail) throws Exception {
        // Built once, before the loop, so the start calls inside the table run before any screen
        // is opened.
        Object[][] extras = extras();
        // GET_ACTIVITIES fills activities with the manifest's list; each entry is opened at most
        // once per test.
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Skips activities of the other side and both CommonActivity hosts, which
            // supplierScreensOpen opens with a fragment name each.
            if (a.name.matches(RETAIL) != retail || a.name.matches(".*CommonActivity[12]B")) continue;
            Intent i = new Intent(app, Class.forName(a.name));
            for (Object[] row : extras) {
                // A row applies when the name ends with a dot and the pattern, so
                // 'Bind(New|Old)?AccountActivity' covers BindAccountActivity,
                // BindNewAccountActivity and BindOldAccountActivity with the same two extras.
                if (!a.name.matches(".*\\." + row[0])) continue;
                // An Intent or Runnable row has two elements, so the pair loop below adds nothing:
                // at k = 1, k + 1 < 2 is false.
                if (row[1] instanceof Intent) i = (Intent) row[1];
                if (row[1] instanceof Runnable) ((Runnable) row[1]).run();
                // Pairs start at index 1; for a five-element row k takes 1 and 3, reading keys at
                // 1 and 3 and values at 2 and 4.
                for (int k = 1; k + 1 < row.length; k += 2) {
                    String key = (String) row[k];
                    Object v = row[k + 1];
                    // The value's runtime type picks the putExtra overload; the checks run in this
                    // order, and a value matching none of them goes through the String cast.
                    if (v instanceof ArrayList) i.putParcelableArrayListExtra(key, (ArrayList<Parcelable>) v);
                    else if (v instanceof Parcelable) i.putExtra(key, (Parcelable) v);
                    else if (v instanceof Boolean) i.putExtra(key, (boolean) v);
                    else if (v instanceof Integer) i.putExtra(key, (int) v);
                    else i.putExtra(key, (String) v);
                }
            }
            open(i, null);
        }
    }

    /** Makes a photo the one selected image, as PersonalInfoActivity does before it opens ImageCropActivity. */
    private void selectPhoto() {
        // A 40 by 40 JPEG at quality 90 is written to the cache directory so the crop screen has a
        // real file; an IOException becomes an AssertionError, as a Runnable cannot throw checked
        // exceptions.
        ImageItem photo = new ImageItem();
        photo.path = new File(app.getCacheDir(), "photo.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(photo.path)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Clearing first makes the photo the one selection, at position 0.
        ImagePicker.getInstance().clearSelectedImages();
        ImagePicker.getInstance().addSelectedImageItem(0, photo, true);
    }

    private static String json(String singleQuoted) {
        // Lets the JSON in extras be written with single quotes inside Java strings; every single
        // quote becomes a double quote, so a value cannot hold one.
        return singleQuoted.replace('\'', '"');
    }

    private Activity host() {
        // A bare Activity, set up, gives the Rong and preview start calls a context to start from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent that a caller's own start method starts. */
    private Intent started(Runnable caller) {
        // Clearing first makes the returned intent the one the caller started, not one left from
        // earlier; it is null if the caller started nothing.
        shadowOf(app).clearNextStartedActivities();
        caller.run();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the screen (hosting the fragment named), lets it and the server settle, closes it; notes failures. */
    private void open(Intent intent, String fragment) {
        // The fragment's full class name travels as key_fragment_class and serves below as its
        // tag.
        if (fragment != null) intent.putExtra("key_fragment_class", fragment);
        String name = intent.getComponent().getClassName() + (fragment == null ? "" : " / " + fragment);
        try {
            // setup runs the screen through create, start and resume; an exception in any of them
            // goes to the catch and is recorded under name.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // At least 1.2 s of the main looper's clock, and on until the app's OkGo requests are answered (4 s at most).
            for (int round = 0; round < 12 || round < 160 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            // A last idle runs tasks already due, without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            Activity a = c.get();
            // WeChat's reply screen: only the WeChat app starts it, and with no reply to hand on it closes at once.
            if (a.isFinishing() && !name.endsWith("WXEntryActivity")) failures.append("== ").append(name).append(": closed itself\n");
            // The lookup uses the full class name as tag; the cast requires every fragment host to
            // be an AppCompatActivity, and a fragment found with no view also counts as missing.
            Fragment f = fragment == null ? null : ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag(fragment);
            if (fragment != null && (f == null || f.getView() == null)) failures.append("== ").append(name).append(": no fragment\n");
            // Tearing down runs onPause, onStop and onDestroy too, so their errors are caught the
            // same way.
            c.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // Throws the first unhandled Rx error so the catch records it under this screen's
            // name.
            if (!unhandled.isEmpty()) throw unhandled.remove(0);
        } catch (Throwable t) {
            Throwable root = t;
            while (root.getCause() != null) root = root.getCause();
            failures.append("== ").append(name).append(": ").append(root).append('\n');
            for (StackTraceElement e : root.getStackTrace()) {
                // Drops frames whose class is under java, android, org, sun, jdk, com.android or
                // io.reactivex, leaving the app's and other libraries' frames in the report.
                if (!e.getClassName().matches("(java|android|org|sun|jdk|com\\.android|io\\.reactivex)\\..*")) {
                    failures.append("    at ").append(e).append('\n');
                }
            }
        }
    }
}
