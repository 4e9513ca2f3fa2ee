package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.entity.MainDataInfo;
import com.garderio.beiguagua.fragment.ClassifyFragment;
import com.garderio.beiguagua.fragment.HomeFragment;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MainActivityTest extends ShopTestCase {

    @Test
    public void startShowsBothTabsAndEventFiveSwitchesToCategories() {
        MainActivity activity = start(MainActivity.class);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        ClassifyFragment classify = (ClassifyFragment) activity.getSupportFragmentManager().findFragmentByTag("classify");
        assertTrue(home.isVisible());
        assertTrue(classify.isAdded());
        assertFalse(classify.isVisible());

        EventBus.getDefault().post(new EventCenter<>(5, new MainDataInfo.NavBean()));
        assertTrue(classify.isVisible());
        assertFalse(home.isVisible());
        assertEquals(activity.findViewById(R.id.tab_classify).isSelected(), true);
    }
}
