package main.opalyer.business.registernew;

import main.opalyer.business.login.ModifyHead;

/**
 * The avatar picking of the register screen: the same steps and request codes as ModifyHead.
 */
public class ModifyHeadNew extends ModifyHead {
}
