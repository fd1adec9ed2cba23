package main.opalyer.business.accountsafe.data;

/**
 * Names used by the account-safety calls.
 */
public class AccountSafeConstant {
    /**
     * Action of the signed call that tells whether the account must be verified again.
     */
    public static final String ACTION_CHECK_ACCOUNT_SAFE_STATE = "check_account_safe_state";
    /**
     * The "model" value for checks made by mobile phone, as the bind and identity calls send it.
     */
    public static final String MODEL_MOBILE = "mobile";
}
