/*
 * Reads and writes four attributes on the root element of env.xml under
 * OrgConfigPath.PathBaseLocation. readData copies them into the public fields; setData parses the
 * file again, overwrites those attributes from the fields and writes the whole document back, so
 * callers read, change fields, then set. Both methods print and swallow any exception.
 */
package main.opalyer.splash.data;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import main.opalyer.Data.OrgConfigPath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 环境配置信息
 */
public class EnvData {
    public final static String LOCAL = "3";
    public final static String TEST = "2";
    public final static String DEBUG = "1";
    public final static String RELACE = "0";

    public final static String ENV_KEY = "value";
    public final static String BRANCH_KEY = "branch";
    public final static String xENV_KEY = "x_env";
    public final static String CDN_KEY = "cdn";

    /**
     * Filled from the root's value attribute; when that attribute is absent the DOM returns an
     * empty string rather than null.
     */
    public String env;

    public String branchName;
    public String XenvName;
    public String testDownLoadNew;

    public void readData() {
        File lgFile = new File(OrgConfigPath.PathBaseLocation + "env.xml");
        DocumentBuilderFactory factory;
        DocumentBuilder builder;
        Document document;
        try {
            factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
            document = builder.parse(lgFile);
            Element root = document.getDocumentElement();
            this.env = root.getAttribute(ENV_KEY);
            this.branchName = root.getAttribute(BRANCH_KEY);
            this.XenvName = root.getAttribute(xENV_KEY);
            this.testDownLoadNew = root.getAttribute(CDN_KEY);
        } catch (Exception e) {
            // On a missing or unparsable file the fields keep whatever they held before, which is
            // null on a fresh instance.
            e.printStackTrace();
        }
    }

    public void setData() {
        File lgFile = new File(OrgConfigPath.PathBaseLocation + "env.xml");
        DocumentBuilderFactory factory;
        DocumentBuilder builder;
        Document document;
        try {
            factory = DocumentBuilderFactory.newInstance();
            builder = factory.newDocumentBuilder();
            // Parsing the existing file first keeps its other attributes and child nodes, so only
            // the four keys change; the file must already exist.
            document = builder.parse(lgFile);
            Element root = document.getDocumentElement();
            root.setAttribute(ENV_KEY, this.env);
            root.setAttribute(BRANCH_KEY, this.branchName);
            root.setAttribute(xENV_KEY, this.XenvName);
            root.setAttribute(CDN_KEY, this.testDownLoadNew);

            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            // Serializes the modified document over the same file it was read from.
            tf.transform(new DOMSource(document), new StreamResult(lgFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
