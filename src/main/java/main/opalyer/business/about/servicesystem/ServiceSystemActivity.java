package main.opalyer.business.about.servicesystem;

import main.opalyer.business.base.BaseWebActivity;

/**
 * Customer service: the call-centre web page, opened with the same extras as BaseWebActivity
 * ("extra_bundle" TranBundleData of type 2 with the page URL and title).
 */
public class ServiceSystemActivity extends BaseWebActivity {
}
