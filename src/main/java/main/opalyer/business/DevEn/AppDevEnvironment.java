/*
 * Works out which server environment the app runs against and points the shared paths, base config
 * URL and user-info key at it. getEnvironment takes a code from a string resource and lets an
 * env.xml file in the local base directory override it through readData. It then branches on that
 * code to set the static fields in OrgConfigPath and OrgSP. getEnvironment must run before other
 * code reads those static values, and before the is* checks are meaningful.
 */
package main.opalyer.business.DevEn;

import android.content.Context;
import android.text.TextUtils;

import com.yzw.kk.R;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import main.opalyer.CacheData.OrgSP;
import main.opalyer.Data.OrgConfigPath;
import main.opalyer.splash.gameResPath.GameResPath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AppDevEnvironment
{
    private final String DEBUG_KEY = "debug-";
    private final String TEST_KEY = "test-";
    private final String LOCAL_KEY = "local-";

    private final String CDN_KEY = "cdn";
    private final String DIV = "-";
    private final String ENV_KEY = "value";
    private final String BRANCH_KEY = "branch";
    private final String xENV_KEY = "x_env";

    private final int LOCAL = 3;
    private final int TEST = 2;
    private final int DEBUG = 1;
    public final int RELACE = 0;

    /**
     * Codes 1 to 3 each have a setup branch in getEnvironment; any other code leaves PathBase,
     * orgBaseUrl and USER_INFO_KEY unchanged.
     */
    private int DevEnV = RELACE;//1:DEBUG,2:TEST,3:LOCAL,0:RELEASE
    /**
     * Empty or ending in DIV once readData has run, so it can be put straight in front of a host
     * prefix.
     */
    public String branchName = "";
    public String XenvName = "";
    public String testDownLoadNew;

    public AppDevEnvironment()
    {

    }

    //获取环境
    public void getEnvironment(Context ctx)
    {
        String envString = ctx.getResources().getString(R.string.dev_environment);
        if(TextUtils.isDigitsOnly(envString))
        {
            DevEnV = Integer.valueOf(envString);
        }
        else
        {
            DevEnV = RELACE;
        }

        // This is the same file readData opens, so a value from the file wins over the resource
        // value.
        File envFile = new File(OrgConfigPath.PathBaseLocation + "env.xml");
        //判断env文件是否存在
        if (envFile.exists())
        {
            try
            {
                readData();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // readData catches its own errors, so this reset only runs if something outside
                // the parse itself throws.
                DevEnV = RELACE;
                branchName = "";
                XenvName = "";
            }
        }

        //根据环境初始化数据
        if (DevEnV == RELACE)
        {
            //RELACE
            if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard())
            {
                OrgConfigPath.PathBase = GameResPath.NewInstance().getEXSDCardPath();
            }
            else
            {
                OrgConfigPath.PathBase = OrgConfigPath.PathBaseLocation;
            }

        }
        else if (DevEnV == DEBUG)
        {
            //DEBUG
            OrgSP.USER_INFO_KEY = "org_reader_user_info_debug";
            // Each non-release branch clears XenvName, so an x_env value from the file only
            // survives in release.
            XenvName = "";

            if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard())
            {
                OrgConfigPath.PathBase = GameResPath.NewInstance().getEXSDCardPathDebug();
            }
            else
            {
                OrgConfigPath.PathBase = OrgConfigPath.PathBaseDebug;
            }

            // With branch "dev" the string is HTTP + "dev-debug-" + host; with no branch it is
            // HTTP + "debug-" + host.
            OrgConfigPath.orgBaseUrl = OrgConfigPath.HTTP + branchName + DEBUG_KEY + "api.gameportal.example/m/cfg.php?api_env=test&andriod_ver=6";

        }
        else if (DevEnV == TEST)
        {
            //TEST
            OrgSP.USER_INFO_KEY = "org_reader_user_info_test";
            XenvName = "";

            if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard())
            {
                OrgConfigPath.PathBase = GameResPath.NewInstance().getEXSDCardPathTest();
            }
            else
            {
                OrgConfigPath.PathBase = OrgConfigPath.PathBaseTest;
            }

            OrgConfigPath.orgBaseUrl = OrgConfigPath.HTTP + branchName + TEST_KEY + "api.gameportal.example/m/cfg.php?api_env=test&andriod_ver=6";

        }
        else if (DevEnV == LOCAL)
        {
            //LOCAL
            OrgSP.USER_INFO_KEY = "org_reader_user_info_local";
            XenvName = "";

            if (GameResPath.NewInstance().isExSDCard() && GameResPath.NewInstance().isSupportEXSDCard())
            {
                OrgConfigPath.PathBase = GameResPath.NewInstance().getEXSDCardPathLocal();
            }
            else
            {
                OrgConfigPath.PathBase = OrgConfigPath.PathBaseLocal;
            }

            OrgConfigPath.orgBaseUrl = OrgConfigPath.HTTP + branchName + LOCAL_KEY + "api.gameportal.example/m/cfg.php?api_env=test&andriod_ver=6";

        }

    }

    /**
     * Each is* check reads the code held after getEnvironment ran; before that the code is the
     * release default.
     */
    public boolean isDebug()
    {
        return DevEnV == DEBUG ? true : false;
    }

    public boolean isTest()
    {
        return DevEnV == TEST ? true : false;
    }

    public boolean isLocal()
    {
        return DevEnV == LOCAL ? true : false;
    }

    public boolean isRelase()
    {
        return DevEnV == RELACE ? true : false;

    }

    /**
     * Reads the value, branch, x_env and cdn attributes from the root element of env.xml. If the
     * value attribute is missing, getAttribute gives "" and Integer.valueOf throws, so the code,
     * branch, x_env and cdn fields all keep their earlier contents.
     */
    public void readData()
    {
        String xENV = "";
        File envFile = new File(OrgConfigPath.PathBaseLocation + "env.xml");

        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            //不解析外部实体
            try
            {
                // Refuses any DOCTYPE, so the file cannot declare entities; parsers without this
                // feature fall through to the next setting alone.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            }
            catch (Exception ignored)
            {
                //解析器不支持该特性
            }
            dbf.setExpandEntityReferences(false);
            Document doc = dbf.newDocumentBuilder().parse(envFile);
            Element root = doc.getDocumentElement();
            DevEnV = Integer.valueOf(root.getAttribute(ENV_KEY));
            branchName = root.getAttribute(BRANCH_KEY);

            if (!TextUtils.isEmpty(branchName))
                branchName = branchName + DIV;

            xENV = root.getAttribute(xENV_KEY);
            XenvName = xENV;
            testDownLoadNew =  root.getAttribute(CDN_KEY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
