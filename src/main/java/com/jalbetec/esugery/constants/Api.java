package com.jalbetec.esugery.constants;

/**
 * Server endpoints and the action names used with them.
 */
public class Api {
    /**
     * The system property esugery.server moves the base, so that runs and tests reach a server on
     * this machine.
     */
    private static final String MAIN = System.getProperty("esugery.server", "https://portal.example/");
    private static final String MAIN_URL = MAIN + "app/";
    /**
     * APIURL is only an alias, so changing MAIN_URL moves every manager URL except OLD_MANAGER.
     */
    private static final String APIURL = MAIN_URL;
    public static final String APP_MANAGER = APIURL + "Connections/manager/app_manager.php";
    public static final String MAIN_MANAGER = APIURL + "Connections/manager/main.php";
    /**
     * OLD_MANAGER is built on MAIN, without the "app/" segment, so it resolves to a different path
     * than MAIN_MANAGER.
     */
    public static final String OLD_MANAGER = MAIN + "Connections/manager/main.php";
    public static final String GET_SURGERIES = "get_sugeries";
    public static final String CANCEL_SURGERY = "surgeryCancel";
    public static final String SURGERY_CLOSE = "registrarFormaEntrega";
    public static final String SURGERY_REGISTER = "registrarCirugia";
    public static final String SUCCESS = "success";
}
