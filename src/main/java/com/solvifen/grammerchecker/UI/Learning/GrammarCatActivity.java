/*
 * Shows a list of phrasebook categories and opens GrammarCatDetailsActivity for the one tapped.
 * onCreate sets the layout and the fullscreen flag, then initViews reads the ad flag, wires the
 * back button, attaches a CategoryAdapter over catItems and calls loadCategories. loadCategories
 * reads the English catalogs from the phrasebook database and pairs catalog i with catImages[i]
 * and catNames[i]. Taps go through onCategoryClick, which uses the static PrefsHelper.adCounter to
 * send every third tap through startWithAd before navigation.
 */
package com.solvifen.grammerchecker.UI.Learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.UI.Learning.Adapter.CategoryAdapter;
import com.solvifen.grammerchecker.UI.Learning.Database.PhrasebookHelper;
import com.solvifen.grammerchecker.UI.Learning.Model.CatalogItem;
import com.solvifen.grammerchecker.UI.Learning.Model.PhraseEntry;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

import java.sql.SQLException;
import java.util.ArrayList;

public class GrammarCatActivity extends AppCompatActivity implements CategoryAdapter.CategoryClickListener {
    RecyclerView recyclerView;
    CategoryAdapter adapter;
    ImageView backButton;
    PhrasebookHelper database;
    ArrayList<CatalogItem> categories;
    /**
     * Set from the launching intent; when true, initViews sets the ad counter to 1, so the first
     * category tap here takes the interstitial path.
     */
    boolean adFlag;

    /**
     * Drawable ids for catalog positions 0 to 77; loadCategories indexes this by the position of
     * each catalog returned from the database, not by catalog id.
     */
    public int[] catImages = {
            R.drawable.grammar_learn_cat_1, R.drawable.grammar_learn_cat_2, R.drawable.grammar_learn_cat_3, R.drawable.grammar_learn_cat_4, R.drawable.grammar_learn_cat_5, R.drawable.grammar_learn_cat_6, R.drawable.grammar_learn_cat_7, R.drawable.grammar_learn_cat_8, R.drawable.grammar_learn_cat_9, R.drawable.grammar_learn_cat_10, R.drawable.grammar_learn_cat_11, R.drawable.grammar_learn_cat_12, R.drawable.grammar_learn_cat_13, R.drawable.grammar_learn_cat_14, R.drawable.grammar_learn_cat_15, R.drawable.grammar_learn_cat_16, R.drawable.grammar_learn_cat_17, R.drawable.grammar_learn_cat_18, R.drawable.grammar_learn_cat_19, R.drawable.grammar_learn_cat_20, R.drawable.grammar_learn_cat_21, R.drawable.grammar_learn_cat_22, R.drawable.grammar_learn_cat_23, R.drawable.grammar_learn_cat_24, R.drawable.grammar_learn_cat_25, R.drawable.grammar_learn_cat_26, R.drawable.grammar_learn_cat_27, R.drawable.grammar_learn_cat_28, R.drawable.grammar_learn_cat_29, R.drawable.grammar_learn_cat_30, R.drawable.grammar_learn_cat_31, R.drawable.grammar_learn_cat_32, R.drawable.grammar_learn_cat_33, R.drawable.grammar_learn_cat_34, R.drawable.grammar_learn_cat_35, R.drawable.grammar_learn_cat_36, R.drawable.grammar_learn_cat_37, R.drawable.grammar_learn_cat_38, R.drawable.grammar_learn_cat_39, R.drawable.grammar_learn_cat_40, R.drawable.grammar_learn_cat_41, R.drawable.grammar_learn_cat_42, R.drawable.grammar_learn_cat_43, R.drawable.grammar_learn_cat_44, R.drawable.grammar_learn_cat_45, R.drawable.grammar_learn_cat_46, R.drawable.grammar_learn_cat_47, R.drawable.grammar_learn_cat_48, R.drawable.grammar_learn_cat_49, R.drawable.grammar_learn_cat_50, R.drawable.grammar_learn_cat_51, R.drawable.grammar_learn_cat_52, R.drawable.grammar_learn_cat_53, R.drawable.grammar_learn_cat_54, R.drawable.grammar_learn_cat_55, R.drawable.grammar_learn_cat_56, R.drawable.grammar_learn_cat_57, R.drawable.grammar_learn_cat_58, R.drawable.grammar_learn_cat_59, R.drawable.grammar_learn_cat_60, R.drawable.grammar_learn_cat_61, R.drawable.grammar_learn_cat_62, R.drawable.grammar_learn_cat_63, R.drawable.grammar_learn_cat_64, R.drawable.grammar_learn_cat_65, R.drawable.grammar_learn_cat_66, R.drawable.grammar_learn_cat_67, R.drawable.grammar_learn_cat_68, R.drawable.grammar_learn_cat_69, R.drawable.grammar_learn_cat_70, R.drawable.grammar_learn_cat_71, R.drawable.grammar_learn_cat_72, R.drawable.grammar_learn_cat_73, R.drawable.grammar_learn_cat_74, R.drawable.grammar_learn_cat_75, R.drawable.grammar_learn_cat_76, R.drawable.grammar_learn_cat_77, R.drawable.grammar_learn_cat_78
    };
    /**
     * Labels matched to catalogs by the same position as catImages and stored in
     * PhraseEntry.meaning.
     */
    public String[] catNames = {
            "लोग", "परिवार के सदस्य", "दूसरों को जानना", "विद्यालय में", "देश और भाषाएं", "पढ़ने और लिखने", "नंबर", "समय", "सप्ताह के दिन", "कल आज कल", "महीने", "पेय", "क्रियाएँ", "रंग की", "फल और भोजन", "ऋतुएं और मौसम", "घर के आस पास", "घर की सफाई", "रसोईघर में", "गपशप", "विदेशी भाषाएँ सीखना", "नियुक्ति", "शहर में", "प्रकृति में", "होटल में - आगमन", "होटल में - शिकायतें", "रेस्तरां में", "\u00a0रेलवे स्टेशन पर", "ट्रेन पर", "हवाई अड्डे पर", "जन परिवहन", "रस्ते में", "टैक्सी में", "कार टूटने", "दिशा के बारे में पूछना", "कहाँ है ... ?", "शहर का दौरा", "चिड़ियाघर में", "शाम को बाहर जा रहे हैं", "सिनेमा में", "डिस्कोथेक में", "यात्रा की तैयारी", "अवकाश गतिविधियां", "खेल", "स्विमिंग पूल में", "रोज के कामाें का संचालन", "डिपार्टमेंट स्टोर में", "दुकानें", "खरीदारी", "काम कर रहे", "भावना के", "डॉक्टर के यहाँ", "शरीर के अंग", "पोस्ट ऑफिस पर", "बैंक में", "क्रमसूचक संख्या", "सवाल पूछ रही है", "नकार", "स्वत्वात्मक सर्वनाम", "छोटे बड़े", "की जरूरत है - के लिए चाहते हैं", "कुछ पसंद करना", "कुछ करना चाहता हूँ", "कुछ करना है / चाहिए", "अनुमति दी जाए", "कुछ के लिए पूछे", "वजह देना", "विशेषण", "भूत काल", "प्रश्न - विगत काल", "मोडल वर्बस का भूत काल", "अनिवार्य", "अधीनस्थ खंड: वह", "अधीनस्थ खंड: यदि", "संयोजक", "डबल कनेक्टर", "संबंधकारक", "क्रियाविशेषण"

    };

    /**
     * Rows handed to CategoryAdapter in initViews and filled afterwards by loadCategories within
     * the same onCreate call.
     */
    ArrayList<PhraseEntry> catItems = new ArrayList();

    /**
     * When the ad object is present and isLoaded() passes, navigation waits for onAdClosed, which also
     * requests the next ad. Otherwise the next ad is requested and the activity starts at once.
     * The other callbacks do nothing.
     */
    private void startWithAd(Intent intent) {
        // The null check lets a missing ad object fall through to immediate navigation.
        InterstitialAd interstitialAd = AdHelper.getInterstitialAd(this);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The listener is set before show so that the close event, which carries the
            // navigation, is not missed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdHelper.loadInterstitialAd(GrammarCatActivity.this);
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }
            });
            interstitialAd.show();
        } else {
            AdHelper.loadInterstitialAd(this);
            startActivity(intent);
        
        }
    }

    private void initViews() {
        // The key is used as it stands; a missing extra reads false and leaves
        // PrefsHelper.adCounter as it was.
        adFlag = getIntent().getBooleanExtra("adFlage", false);
        if (adFlag) {
            PrefsHelper.adCounter = 1;
        }

        recyclerView = findViewById(R.id.rl_learning_cat);
        backButton = findViewById(R.id.img_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // The activity serves as both the adapter's context and its CategoryClickListener, so taps
        // reach onCategoryClick.
        adapter = new CategoryAdapter(this, catItems, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadCategories();

        AdHelper.loadNativeAd(GrammarCatActivity.this, findViewById(R.id.ll_native), false);

    }

    private void loadCategories() {
        // A new helper is made on each load; a SQLException from openPhrasebook is printed and the
        // query below still runs.
        database = new PhrasebookHelper(this);
        try {
            database.openPhrasebook();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        // If the query or any loop step throws, the empty catch ends loading and keeps the entries
        // already added.
        try {
            categories = database.findCatalogsByLanguage("en");
            for (int i = 0; i < categories.size(); ++i) {
                PhraseEntry entry = new PhraseEntry();
                // id holds a drawable resource, while catalogId below holds the database catalog
                // id that the details screen receives as catid.
                entry.id = catImages[i];
                entry.meaning = catNames[i];
                entry.text = categories.get(i).name;
                entry.catalogId = categories.get(i).id;
                catItems.add(entry);
                catItems.size();
            }
            database.close();

        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_category_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();

    }

    @Override
    public void onCategoryClick(PhraseEntry catItem) {
        // The details screen gets the catalog id and name, the fixed language codes en and hi, and
        // an empty image string.
        Bundle extras = new Bundle();
        extras.putInt("catid", catItem.catalogId);
        extras.putString("catname", catItem.text);
        extras.putString("inlang", "en");
        extras.putString("outlang", "hi");
        extras.putString("image", "");
        Intent intent = new Intent(this, GrammarCatDetailsActivity.class);
        intent.putExtras(extras);
        // An interstitial is shown when the counter is 1; the counter cycles 0..2
        if (PrefsHelper.adCounter == 1) {
            // startWithAd still navigates at once when no interstitial is loaded, so the tap opens
            // the details screen without an ad.
            startWithAd(intent);
        } else {
            startActivity(intent);
        }

        // Trace from 0: tap one shows no ad and moves the counter to 1, tap two shows an ad and
        // moves it to 2, and tap three wraps it to 0, so ads fall on taps 2, 5 and 8. With adFlag
        // the counter starts at 1, and ads fall on taps 1, 4 and 7.
        PrefsHelper.adCounter++;
        if (PrefsHelper.adCounter == 3) {
            PrefsHelper.adCounter = 0;
        }
    }
}
