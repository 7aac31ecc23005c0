package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;
import com.telmenix.bigfish.staple.homehealth.health.SolarActivity;
import com.telmenix.bigfish.staple.homehealth.home.FoodHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.HFoodDetailActivity;
import com.telmenix.bigfish.staple.homehealth.home.HIllDetailActivity;
import com.telmenix.bigfish.staple.homehealth.home.HMedicalDetailActivity;
import com.telmenix.bigfish.staple.homehealth.home.IllHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.IllHomeSearchActivity;
import com.telmenix.bigfish.staple.homehealth.home.MedicalHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.MedicalHomeSearchActivity;
import com.telmenix.bigfish.staple.homehealth.home.YSClothesDetailActivity;
import com.telmenix.bigfish.staple.homehealth.home.YSHomeActivity;
import com.telmenix.bigfish.ui.HMainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wellness encyclopedia, from the home tiles 2 to 5 and a banner jump. */
public class WellnessTest extends AppTest {

    @Test
    public void learnWellnessOpensClothesFoodWaterAndSolar() {
        YSHomeActivity ys = tile(mainScreen(), "学养生", YSHomeActivity.class);
        waitFor("preserve home", () -> find(ys, "春季穿衣") != null);
        assertNotNull(find(ys, "声明：本内容仅供健康科普参考，不能替代医生的诊断和治疗，如有不适请及时就医。"));
        click(ys, "春季穿衣");
        YSClothesDetailActivity clothes = next(ys, YSClothesDetailActivity.class);
        assertNotNull(find(clothes, "衣-春"));
        waitFor("clothes detail", () -> find(clothes, "春捂：春季气温多变，不宜过早减衣。") != null);
        assertNotNull(find(clothes, "护住双脚"));

        click(ys, "水");
        assertTrue(h5Url(ys).endsWith("/h5/preserve/water"));
        click(ys, "食物宜忌");
        assertEquals(FoodHomeActivity.class.getName(), shadowOf(ys).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) ys.findViewById(R.id.rv_3)).getChildAt(0).findViewById(R.id.ll).performClick();
        assertEquals(SolarActivity.class.getName(), shadowOf(ys).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foodsFollowBodySymptomAndDoOrDont() {
        FoodHomeActivity food = tile(mainScreen(), "食物宜忌", FoodHomeActivity.class);
        waitRows(food, R.id.rv_3, "山药", "红枣", "薏米", "枸杞", "百合", "生姜", "绿豆", "黑芝麻", "羊肉", "梨");
        click(food, "阳虚质");
        waitRows(food, R.id.rv_3, "生姜", "羊肉");
        assertEquals(Arrays.asList("阳虚质"), rows(food, R.id.rv_2));
        click(food, "胃痛");
        waitRows(food, R.id.rv_3, "生姜");
        click(food, "忌食");
        waitRows(food, R.id.rv_3, "梨");
        click(food, "梨");
        HFoodDetailActivity detail = next(food, HFoodDetailActivity.class);
        waitFor("food detail", () -> find(detail, "营养价值") != null);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("别名:雪梨"));
        // Each tab shows only its own panel; the description belongs to the overview.
        View description = detail.findViewById(R.id.tv_2);
        assertTrue(description.isShown());
        click(detail, "营养成分");
        assertNotNull(find(detail, "热量"));
        assertFalse(description.isShown());
        assertFalse(detail.findViewById(R.id.rv_1).isShown());
        click(detail, "食疗");
        assertNotNull(find(detail, "百合雪梨羹"));
        assertFalse(description.isShown());
        assertFalse(detail.findViewById(R.id.rv_2).isShown());
        click(detail, "食物疗效");
        assertTrue(description.isShown());
        assertFalse(detail.findViewById(R.id.rv_3).isShown());
    }

    @Test
    public void medicatedDietsBySymptomAndKeywordWithProductsAndBannerBody() {
        HMainActivity main = mainScreen();
        MedicalHomeActivity diets = tile(main, "药膳百科", MedicalHomeActivity.class);
        waitFor("diets", () -> rows(diets, R.id.rv_3).size() == 8);
        click(diets, "失眠");
        waitRows(diets, R.id.rv_3, "红枣枸杞茶", "百合雪梨羹", "玫瑰花茶");
        click(diets, "百合雪梨羹");
        HMedicalDetailActivity detail = next(diets, HMedicalDetailActivity.class);
        waitFor("diet detail", () -> find(detail, "兰州百合干 200g") != null);
        assertNotNull(find(detail, "百合、梨、冰糖"));
        click(detail, "兰州百合干 200g");
        assertTrue(h5Url(detail).endsWith("/h5/product/206"));

        diets.findViewById(R.id.ll_search).performClick();
        MedicalHomeSearchActivity search = next(diets, MedicalHomeSearchActivity.class);
        search(search, "枸杞");
        waitRows(search, R.id.rv_3, "红枣枸杞茶");

        // A banner jump with a body type opens the list with that body chosen.
        H5TypeUrl banner = new H5TypeUrl();
        banner.setOpen_type("app");
        banner.setOpen_url("medicalActivity");
        banner.setBody("4");
        BaseConstants.bannerIndexJump(main, banner);
        MedicalHomeActivity preset = next(main, MedicalHomeActivity.class);
        waitRows(preset, R.id.rv_3, "红枣枸杞茶", "百合雪梨羹", "黑芝麻核桃糊");
        assertEquals(Arrays.asList("阴虚质"), rows(preset, R.id.rv_2));
    }

    @Test
    public void diseasesByDepartmentAndPartThenSearch() {
        IllHomeActivity ill = tile(mainScreen(), "疾病百科", IllHomeActivity.class);
        waitRows(ill, R.id.rv_3, "失眠", "便秘", "咳嗽", "头痛", "胃痛", "乏力", "怕冷");
        click(ill, "骨科");
        waitRows(ill, R.id.rv_3, "腰痛");
        click(ill, "全部症状");
        waitRows(ill, R.id.rv_3, "失眠", "头痛");
        assertEquals("头部", rows(ill, R.id.rv_2).get(0));
        click(ill, "头痛");
        HIllDetailActivity detail = next(ill, HIllDetailActivity.class);
        waitFor("symptom detail", () -> find(detail, "成因") != null);

        ill.findViewById(R.id.ll_search).performClick();
        IllHomeSearchActivity search = next(ill, IllHomeSearchActivity.class);
        search(search, "经");
        waitRows(search, R.id.rv_3, "痛经");
        search(search, "骨折");
        waitFor("nothing found", () -> search.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.rv_3).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a home tile once the home feed has loaded. */
    private static <T extends Activity> T tile(HMainActivity main, String name, Class<T> cls) {
        waitFor("home feed", () -> find(main, name) != null);
        click(main, name);
        return next(main, cls);
    }

    private static void search(Activity a, String keyword) {
        ((EditText) a.findViewById(R.id.et)).setText(keyword);
        a.findViewById(R.id.tv_search).performClick();
    }

    /** The url of the web page the activity opened. */
    static String h5Url(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), i.getComponent().getClassName());
        return com.alibaba.fastjson.JSON.parseObject(i.getStringExtra("extraJumpH5")).getString("url");
    }

    /** Lays the window out tall, so every row of the lists is bound. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The titles (R.id.tv) of the rows the list shows. */
    static List<String> rows(Activity a, int listId) {
        layout(a);
        RecyclerView rv = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return out;
    }

    static void waitRows(Activity a, int listId, String... expected) {
        List<String> want = Arrays.asList(expected);
        try {
            waitFor("rows " + want, () -> want.equals(rows(a, listId)));
        } catch (AssertionError e) {
            assertEquals(want, rows(a, listId));
        }
    }

    static View find(Activity a, String text) {
        layout(a);
        return findText(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text, as a user would: the nearest parent that reacts to taps. */
    static void click(Activity a, String text) {
        View v = find(a, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) {
            assertTrue("nothing reacts to " + text, v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
