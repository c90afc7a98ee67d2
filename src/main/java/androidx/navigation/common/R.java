package androidx.navigation.common;

/**
 * Auto-generated file. Do not modify.
 */
public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int action = 2130903042;

    public static final int argType = 2130903097;

    public static final int destination = 2130903382;

    public static final int enterAnim = 2130903434;

    public static final int exitAnim = 2130903444;

    public static final int launchSingleTop = 2130903625;

    public static final int mimeType = 2130903784;

    public static final int nullable = 2130903854;

    public static final int popEnterAnim = 2130903896;

    public static final int popExitAnim = 2130903897;

    public static final int popUpTo = 2130903898;

    public static final int popUpToInclusive = 2130903899;

    public static final int popUpToSaveState = 2130903900;

    public static final int restoreState = 2130903934;

    public static final int route = 2130903941;

    public static final int startDestination = 2130904009;

    public static final int uri = 2130904220;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] NavAction = {
      0x010100d0, 0x7f030156, 0x7f03018a, 0x7f030194, 0x7f030249, 
      0x7f030358, 0x7f030359, 0x7f03035a, 0x7f03035b, 0x7f03035c, 
      0x7f03037e
    };

    public static final int NavAction_android_id = 0;

    public static final int NavAction_destination = 1;

    public static final int NavAction_enterAnim = 2;

    public static final int NavAction_exitAnim = 3;

    public static final int NavAction_launchSingleTop = 4;

    public static final int NavAction_popEnterAnim = 5;

    public static final int NavAction_popExitAnim = 6;

    public static final int NavAction_popUpTo = 7;

    public static final int NavAction_popUpToInclusive = 8;

    public static final int NavAction_popUpToSaveState = 9;

    public static final int NavAction_restoreState = 10;

    public static final int[] NavArgument = {
      0x01010003, 0x010101ed, 0x7f030039, 0x7f03032e
    };

    public static final int NavArgument_android_defaultValue = 1;

    public static final int NavArgument_android_name = 0;

    public static final int NavArgument_argType = 2;

    public static final int NavArgument_nullable = 3;

    public static final int[] NavDeepLink = {
      0x010104ee, 0x7f030002, 0x7f0302e8, 0x7f03049c
    };

    public static final int NavDeepLink_action = 1;

    public static final int NavDeepLink_android_autoVerify = 0;

    public static final int NavDeepLink_mimeType = 2;

    public static final int NavDeepLink_uri = 3;

    public static final int[] NavGraphNavigator = {
      0x7f0303c9
    };

    public static final int NavGraphNavigator_startDestination = 0;

    public static final int[] Navigator = {
      0x01010001, 0x010100d0, 0x7f030385
    };

    public static final int Navigator_android_id = 1;

    public static final int Navigator_android_label = 0;

    public static final int Navigator_route = 2;
  }
}
