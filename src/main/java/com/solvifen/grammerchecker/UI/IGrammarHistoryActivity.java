/*
 * Shows three history pages in a full-screen ViewPager under a hand-built strip of three tabs,
 * each made of a clickable layout, an indicator view and a label. Tab clicks move the pager, and
 * the pager's onPageSelected calls selectTab, so strip and pager stay in step whether the user
 * taps or swipes. The starting page comes from the int extra "key": 0 opens the grammar page, 1
 * the translate page and any other value the number-to-word page.
 */
package com.solvifen.grammerchecker.UI;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvifen.grammerchecker.Frg.GrammarListFragment;
import com.solvifen.grammerchecker.Frg.GrammarPagerFragment;
import com.solvifen.grammerchecker.Frg.GrammarPagerHistoryFragment;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class IGrammarHistoryActivity extends AppCompatActivity {
    /**
     * Starting page index; onCreate overwrites it from the "key" extra, and a missing extra leaves
     * 0, the grammar page.
     */
    int tabIndex = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.igrammar_history_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdHelper.loadNativeAd(IGrammarHistoryActivity.this, findViewById(R.id.ll_native), false);


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabIndex = getIntent().getIntExtra("key", 0);

        //For Grammar
        layoutGrammar = findViewById(R.id.ll_grammar);
        textGrammar = findViewById(R.id.tv_grammar);
        viewGrammar = findViewById(R.id.vv_grammar);

        //For Number To Word
        layoutNumberToWord = findViewById(R.id.ll_number_to_word);
        textNumberToWord = findViewById(R.id.tv_number_to_word);
        viewNumberToWord = findViewById(R.id.vv_number_to_word);

        //For Translate
        layoutTranslate = findViewById(R.id.ll_translate);
        textTranslate = findViewById(R.id.tv_tranlate);
        viewTranslate = findViewById(R.id.vv_translate);

        // This runs before viewPager is assigned further down, which works only because selectTab
        // touches the indicator and label views and never the pager.
        if (tabIndex == 0) {
            selectTab(viewGrammar, textGrammar);
        } else if (tabIndex == 1) {
            selectTab(viewTranslate, textTranslate);
        } else {
            selectTab(viewNumberToWord, textNumberToWord);
        }

        // These click listeners read the viewPager field, which is still null at this point; they
        // rely on clicks arriving only after onCreate has assigned it below.
        layoutGrammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(viewGrammar, textGrammar);
                viewPager.setCurrentItem(0);
            }

        });

        layoutTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(viewTranslate, textTranslate);
                viewPager.setCurrentItem(1);
            }

        });

        layoutNumberToWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(viewNumberToWord, textNumberToWord);
                viewPager.setCurrentItem(2);
            }

        });

        viewPager = findViewById(R.id.viewP);
        // Mirrors swipes back into the tab strip; any position other than 0 or 1 highlights the
        // third tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectTab(viewGrammar, textGrammar);
                } else if (position == 1) {
                    selectTab(viewTranslate, textTranslate);
                } else {
                    selectTab(viewNumberToWord, textNumberToWord);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

        // The adapter has to be set before setCurrentItem, or there are no pages to move to.
        // ViewPager clamps the index to the page range, so a "key" of 5 lands on page 2, which
        // matches the third tab the strip already highlighted.
        setupViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex);

    }

    LinearLayout layoutGrammar, layoutNumberToWord, layoutTranslate;
    ViewPager viewPager;
    TextView textGrammar, textTranslate, textNumberToWord;
    View viewGrammar, viewNumberToWord, viewTranslate;



    /**
     * Insertion order fixes the page indexes that the tab listeners and onPageSelected depend on:
     * GrammarListFragment is 0, GrammarPagerHistoryFragment 1, GrammarPagerFragment 2. Reordering
     * these calls would point tabs at the wrong pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new GrammarListFragment(), "Photos");
        adapter.addFragment(new GrammarPagerHistoryFragment(), "Videos");
        adapter.addFragment(new GrammarPagerFragment(), "Number Word");
        viewPager.setAdapter(adapter);
    }

    /**
     * Resets every indicator to GONE and every label to text_color before highlighting, so exactly
     * one tab shows as selected whatever state came before; view and textView must belong to the
     * same tab.
     */
    private void selectTab(View view, TextView textView) {
        viewGrammar.setVisibility(View.GONE);
        viewTranslate.setVisibility(View.GONE);
        viewNumberToWord.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        textGrammar.setTextColor(getResources().getColor(R.color.text_color));
        textTranslate.setTextColor(getResources().getColor(R.color.text_color));
        textNumberToWord.setTextColor(getResources().getColor(R.color.text_color));
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Keeps the fragment instances in a list and returns those same objects from getItem, so the
     * page count is however many addFragment calls were made, three in setupViewPager.
     */
    static class HistoryPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        /**
         * Appends to both lists together so that fragment i and title i share an index.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
