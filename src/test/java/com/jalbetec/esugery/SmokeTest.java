package com.jalbetec.esugery;

import static org.junit.Assert.*;

import com.jalbetec.esugery.activities.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(LoginActivity.class).setup();
        Robolectric.buildActivity(MenuActivity.class).setup();
        Robolectric.buildActivity(TransitMenuActivity.class).setup();
    }
}
