/*
 * Reads layout and data XML files with a pull parser and turns one named layout into Android
 * views. getTreesFromXmlPullParser or loadControlFromXml flattens elements into the shared tree
 * list in document order, and each ControlNode points to its parent by list position. buildView
 * then walks that list once, building each node through FactoryViewProducer and adding it to its
 * parent's view, so a parent must come before its children. createView runs parse then build in
 * that order. The remaining methods each open and scan a file on their own: they check that it
 * parses, collect attribute maps of matching tags, list layout names or fill a caller's style map.
 */
package main.opalyer.cmscontrol.data;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.cmscontrol.control.FactoryViewProducer;
import main.opalyer.cmscontrol.control.ImpOgBaseView;
import main.opalyer.cmscontrol.control.OgCustRadioButton;
import main.opalyer.cmscontrol.control.OgImageView;
import main.opalyer.cmscontrol.control.OgLinearLayout;
import main.opalyer.cmscontrol.control.OgRadioButton;
import main.opalyer.cmscontrol.control.OgRcyclerView;
import main.opalyer.cmscontrol.control.OgRelativeLayout;
import main.opalyer.cmscontrol.control.OgTextView;
import main.opalyer.cmscontrol.style.Style;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.NumUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CmsXmlAnalysis {
    /**
     * Flat list of parsed nodes in document order; buildView reads a node's parentIndex as a
     * position in this list, which matches selfIndex only when the list was empty before parsing.
     */
    public List<ControlNode> tree;
    /**
     * Path of the last file parsed by getTreesFromXmlPullParser; buildView passes it to every view
     * builder, and loadControlFromXml leaves it unchanged.
     */
    public String fileName;

    public CmsXmlAnalysis() {
        this.tree = new ArrayList();
    }

    public String layoutName;
    /**
     * Set by buildView from a root linear or relative layout builder when that builder has a
     * non-empty value; otherwise it keeps whatever it held before.
     */
    public String divideLayoutItem;

    /**
     * Returns the list itself when dataInt is at least its size; otherwise a new list of dataInt
     * elements in the order the random indexes were drawn. Example: 5 items and dataInt 2 with
     * draws 3, 3, 0 give items 3 and 0. Callers only pass counts above zero.
     */
    private <E> List<E> getRandom(List<E> list, int dataInt){
        if(dataInt >= list.size()){
            return list;
        }
        List<E> dataList = new ArrayList<>();
        int[] index = new int[dataInt];
        SparseIntArray sparseIntArray = new SparseIntArray();
        for(int i = 0;i < dataInt;i ++){
            // Indexes are drawn from the whole list, and each index is used at most once.
            int next = new Random().nextInt(list.size());
            if(sparseIntArray.indexOfKey(next) < 0){
                index[i] = next;
                sparseIntArray.put(next,next);
            }else {
                // Repeat draw: stepping i back retries this slot, so the loop ends only after
                // dataInt distinct indexes, which exist because dataInt is below the list size.
                i--;
            }
        }

        for(int i = 0;i < dataInt; i++){
            dataList.add(list.get(index[i]));
        }
        return dataList;
    }

    /**
     * Closes a possibly null stream and only prints an IOException, so it can run in finally
     * blocks even after the try already closed the stream.
     */
    private static void closeStream(InputStream istm) {
        if (istm != null) {
            try {
                istm.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only if the file exists and the parser reads it through to the end without throwing; a
     * parse or read error is printed and gives false.
     */
    public static boolean isXML(String file) {
        long start = System.currentTimeMillis();
        if (!FileUtils.isFileExists(file)) {
            return false;
        }
        InputStream istm = null;
        try {
            istm = new FileInputStream(file);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(istm, "utf-8");
            parser.next();
            int eventType = parser.getEventType();
            // 1 is XmlPullParser.END_DOCUMENT, so reaching it means every event was read without a
            // syntax error.
            while (eventType != 1) {
                eventType = parser.next();
            }
            istm.close();
            long end = System.currentTimeMillis();
            return true;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            closeStream(istm);
        }
        long end2 = System.currentTimeMillis();
        return false;
    }

    /**
     * Walks tree once in list order and returns the view of the last root node built, or null if
     * tree is null or holds no root. A child is built only when its parent's view already exists,
     * so a node whose parent produced no view is skipped, and so are its descendants.
     */
    public View buildView(View v, String theamID, String theamName) {
        View _bv = null;
        if (this.tree == null) {
            return null;
        }
        int size = this.tree.size();
        for (int i = 0; i < size; i++) {
            if (this.tree == null) {
                break;
            }
            ControlNode md = this.tree.get(i);
            // Root nodes are built against v; in a tree from getNodeTree only the first node is a
            // root.
            if (md.isRootNode()) {
                ImpOgBaseView _vb = FactoryViewProducer.getFactory(md.NodeName).getAttribute(this.tree.get(i).property, this.fileName).setTid(theamID).setTidName(theamName);
                _bv = _vb.viewBuild(v, null);
                if ((_vb instanceof OgLinearLayout) && !TextUtils.isEmpty(((OgLinearLayout) _vb).divideLayoutItem)) {
                    this.divideLayoutItem = ((OgLinearLayout) _vb).divideLayoutItem;
                }

                if ((_vb instanceof OgRelativeLayout) && !TextUtils.isEmpty(((OgRelativeLayout) _vb).divideLayoutItem)) {
                    this.divideLayoutItem = ((OgRelativeLayout) _vb).divideLayoutItem;
                }
                this.tree.get(i).view = _bv;
                this.tree.get(i).viewCons = _vb;
                // A root whose builder is one of these leaf types ends the walk at once and is
                // returned; later nodes in tree are not built.
                if ((_vb instanceof OgImageView) || (_vb instanceof OgTextView) || (_vb instanceof OgRadioButton) || (_vb instanceof OgRcyclerView) || (_vb instanceof OgCustRadioButton)) {
                    return _bv;
                }
            } else {
                // Example: for <LinearLayout><TextView/></LinearLayout> the TextView has
                // parentIndex 0, so its view is added to the view stored on tree.get(0).
                ControlNode parent = this.tree.get(md.parentIndex);
                if (parent != null && parent.view != null) {
                    ImpOgBaseView _vb2 = FactoryViewProducer.getFactory(md.NodeName).setTid(theamID).setTidName(theamName).getAttribute(md.property, this.fileName);
                    md.view = _vb2.viewBuild(parent.view, null);
                    this.tree.get(i).viewCons = _vb2;
                    if (md.view != null) {
                        if (parent.view instanceof ViewGroup) {
                            // A custom radio button is added to the first child of its parent's
                            // first child, only when both are ViewGroups; otherwise it is built
                            // but added nowhere.
                            if (_vb2 instanceof OgCustRadioButton) {
                                View firstView = ((ViewGroup) parent.view).getChildAt(0);
                                if ((firstView instanceof ViewGroup)
                                        && (firstView = ((ViewGroup) firstView).getChildAt(0)) != null
                                        && firstView instanceof ViewGroup) {
                                    ((ViewGroup) firstView).addView(md.view);
                                }
                            } else {
                                ((ViewGroup) parent.view).addView(md.view);
                            }
                        }
                        // Runs after the add step whether or not the view was added, and only when
                        // viewBuild returned a view.
                        _vb2.setListenerAfterAddOnView(md.view);
                    }
                }
            }
        }
        return _bv;
    }

    /**
     * Returns null without parsing when the file is missing or layaoutName or theamID is empty.
     * tree is not cleared first, so parent positions line up only when tree was empty before the
     * call.
     */
    public View createView(View v, String filePath, String layaoutName, String theamID, String theamName) {
        if (!FileUtils.isFileExists(filePath)) {
            return null;
        }
        if (TextUtils.isEmpty(layaoutName)) {
            return null;
        }
        if (TextUtils.isEmpty(theamID)) {
            return null;
        }
        getTreesFromXmlPullParser(filePath, layaoutName);
        return buildView(v, theamID, theamName);
    }

    /**
     * Collects the attributes of every start tag named nodeString, anywhere in the file, as one
     * map per tag in document order. A missing file gives an empty list; a parse or read error
     * keeps the maps gathered so far. If NumUtils.getIntValue(dataNum) is 0 or less all maps are
     * returned, otherwise getRandom picks that many. Example: 10 matches with "3" give 3 random
     * distinct maps; with "20" all 10.
     */
    public List<HashMap<String, String>> getItemData(String filePath, String nodeString, String dataNum) {
        List<HashMap<String, String>> data = new ArrayList<>();
        if (!FileUtils.isFileExists(filePath)) {
            return data;
        }
        InputStream istm = null;
        try {
            istm = new FileInputStream(filePath);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(istm, "utf-8");
            parser.next();
            int eventType = parser.getEventType();
            while (eventType != 1) {
                // A fresh map per event; only a matching start tag adds it, so any other event
                // discards it.
                HashMap<String, String> item = new HashMap<>();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (TextUtils.equals(parser.getName(), nodeString)) {
                            int count = parser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            }
                            data.add(item);
                            break;
                        } else {
                            break;
                        }
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
            istm.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException g) {
            g.printStackTrace();
        } finally {
            closeStream(istm);
        }

        int maxCount = NumUtils.getIntValue(dataNum);
        if(maxCount <= 0){
            return data;
        }else {
            return getRandom(data,maxCount);
        }
    }

    /**
     * Matches nodeString inside the layout tag whose layout_name equals layoutName. A missing file
     * throws FileNotFoundException, an IOException, which is caught, so an empty list is returned.
     */
    public List<HashMap<String, String>> getItemDataLayoutName(String filePath, String layoutName, String nodeString, String dataNum) {
        List<HashMap<String, String>> data = new ArrayList<>();
        InputStream istm = null;
        try {
            istm = new FileInputStream(filePath);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(istm, "utf-8");
            parser.next();
            int eventType = parser.getEventType();
            // True between the start and end of the layout tag named layoutName.
            boolean inLayout = false;
            while (eventType != 1) {
                HashMap<String, String> item = new HashMap<>();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (TextUtils.equals(parser.getName(), "layout")) {
                            // Each layout start tag resets the flag from its layout_name, so only
                            // tags inside the layout named layoutName are taken; the layout tag
                            // itself counts too when nodeString is "layout".
                            inLayout = TextUtils.equals(parser.getAttributeValue("", "layout_name"), layoutName);
                        }
                        if (inLayout && TextUtils.equals(parser.getName(), nodeString)) {
                            int count = parser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            }
                            data.add(item);
                            break;
                        } else {
                            break;
                        }
                    case XmlPullParser.END_TAG:
                        // Any layout end tag clears the flag.
                        if (TextUtils.equals(parser.getName(), "layout")) {
                            inLayout = false;
                        }
                        break;
                }
                eventType = parser.next();
            }
            istm.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException g) {
            g.printStackTrace();
        } finally {
            closeStream(istm);
        }

        // Same count rule as getItemData.
        int maxCount = NumUtils.getIntValue(dataNum);
        if(maxCount <= 0){
            return data;
        }else {
            return getRandom(data,maxCount);
        }
    }

    /**
     * Returns the layout_name of each layout tag in document order, with null for a layout lacking
     * that attribute. A main_layout start tag drops names gathered before it and the first
     * main_layout end tag stops reading, so with one main_layout only the layouts inside it are
     * listed. A missing file or parse error returns what was gathered so far.
     */
    public List<String> getLayoutNames(String filePath) {
        List<String> names = new ArrayList<>();
        InputStream istm = null;
        try {
            istm = new FileInputStream(filePath);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(istm, "utf-8");
            parser.next();
            int eventType = parser.getEventType();
            boolean isRoot = false;
            while (eventType != 1 && !isRoot) {
                String name = parser.getName();
                OLog.d("xmlpull", "name:" + name);
                //执行对布局的判断和加载
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        String nameRoot = parser.getName();
                        if (TextUtils.equals(nameRoot, "main_layout")) {
                            names = new ArrayList<>();
                        }
                        if (TextUtils.equals(nameRoot, "layout")) {
                            names.add(parser.getAttributeValue("", "layout_name"));
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if (TextUtils.equals(parser.getName(), "main_layout")) {
                            isRoot = true;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception t) {
            t.printStackTrace();
        } finally {
            closeStream(istm);
        }
        return names;
    }

    /**
     * Puts each ChildStyle whose name equals styleName into styles under that name, a later match
     * replacing an earlier one. Inside it, a Normal or Checked tag starts a new Style.Item, the
     * background, textColor, textSize, drawable and drawableAni tags fill it from their
     * attributes, and the closing Normal or Checked tag stores it at items[0] or items[1]. On a
     * read or parse error styles keeps whatever was put before it.
     */
    public void getStyleFromXml(String xmlPath, String styleName, HashMap<String, Style.childStyle> styles) {
        InputStream istm = null;
        try {
            istm = new FileInputStream(xmlPath);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(istm, "utf-8");
            parser.next();
            int eventType = parser.getEventType();
            boolean getStyle = false;
            Style.childStyle styleItem = null;
            // Exists before any Normal or Checked tag, so property tags placed directly under
            // ChildStyle fill it without a null check, but only a Normal or Checked end tag stores
            // it.
            Style.Item curItem = new Style.Item();
            while (eventType != 1) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getAttributeValue("", "name");
                        if (TextUtils.equals(parser.getName(), "ChildStyle") && TextUtils.equals(name, styleName)) {
                            styleItem = new Style.childStyle();
                            styleItem.name = name;
                            getStyle = true;
                        }
                        if (getStyle) {
                            if (TextUtils.equals(parser.getName(), "Normal") || TextUtils.equals(parser.getName(), "Checked")) {
                                curItem = new Style.Item();
                            } else if (TextUtils.equals(parser.getName(), "background")) {
                                // Slot order: background is 0 color, 1 src; drawable below is 0
                                // left, 1 top, 2 right, 3 bottom.
                                curItem.background[0] = parser.getAttributeValue(null, "color");
                                curItem.background[1] = parser.getAttributeValue(null, "src");
                            } else if (TextUtils.equals(parser.getName(), "textColor")) {
                                curItem.textColor = parser.getAttributeValue(null, "color");
                            } else if (TextUtils.equals(parser.getName(), "textSize")) {
                                curItem.textSize = parser.getAttributeValue(null, "size");
                            } else if (TextUtils.equals(parser.getName(), "drawable")) {
                                curItem.drawable[0] = parser.getAttributeValue(null, "left");
                                curItem.drawable[1] = parser.getAttributeValue(null, "top");
                                curItem.drawable[2] = parser.getAttributeValue(null, "right");
                                curItem.drawable[3] = parser.getAttributeValue(null, "bottom");
                            } else if (TextUtils.equals(parser.getName(), "drawableAni")) {
                                curItem.drawableAni = parser.getAttributeValue(null, "effective");
                            }
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if (getStyle) {
                            // The style is put by reference, so the map entry is the same object
                            // whose items the earlier Normal and Checked end tags filled.
                            if (TextUtils.equals(parser.getName(), "ChildStyle")) {
                                getStyle = false;
                                if (styleItem != null) {
                                    styles.put(styleItem.name, styleItem);
                                }
                            }
                            if (TextUtils.equals(parser.getName(), "Normal")) {
                                if (styleItem != null) {
                                    styleItem.items[0] = curItem;
                                }
                            } else if (TextUtils.equals(parser.getName(), "Checked") && styleItem != null) {
                                styleItem.items[1] = curItem;
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            istm.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception t) {
            t.printStackTrace();
        } finally {
            closeStream(istm);
        }
    }

    /**
     * 根据布局更新节点树
     *
     * @param filePath
     * @param layoutName
     * @return
     */
    public CmsXmlAnalysis getTreesFromXmlPullParser(String filePath, String layoutName) {
        this.fileName = filePath;
        InputStream istm = null;
        try {
            istm = new FileInputStream(filePath);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(istm, "utf-8");
            parser.next();
            int eventType = parser.getEventType();
            boolean isRoot = false;
            while (eventType != 1 && !isRoot) {
                //执行对布局的判断和加载
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        String nameRoot = parser.getName();
                        if (TextUtils.equals("layout", nameRoot)) {
                            String layout = parser.getAttributeValue("", "layout_name");
                            if (TextUtils.equals(layout, layoutName)) {
                                isRoot = true;
                                // Steps past the layout start tag and any text after it, so the
                                // parser sits on the first child's start tag. getNodeTree takes
                                // that child as the root.
                                int childEvent = parser.next();
                                while (childEvent != XmlPullParser.START_TAG && childEvent != XmlPullParser.END_TAG && childEvent != XmlPullParser.END_DOCUMENT) {
                                    childEvent = parser.next();
                                }
                                // On return the parser sits on the subtree root's end tag; the
                                // following parser.next() and the isRoot check end the outer loop.
                                this.getNodeTree(parser);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;
                }
                eventType = parser.next();
            }
            istm.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception t) {
            t.printStackTrace();
        } finally {
            closeStream(istm);
        }
        return this;
    }

    /**
     * 加载布局中所有控件
     *
     * @param filePath xml路径
     * @return CmsXmlAnalysis实体
     */
    public CmsXmlAnalysis loadControlFromXml(String filePath) {
        InputStream istm = null;
        try {
            if (this.tree == null) {
                this.tree = new ArrayList();
            } else {
                this.tree.clear();
            }
            istm = new FileInputStream(filePath);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(istm, "utf-8");
            parser.next();
            int eventType = parser.getEventType();
            Stack<ControlNode> point = new Stack();
            point.push(new ControlNode());
            int index = 0;
            while (eventType != 1) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        ControlNode cn = new ControlNode();
                        String nameRoot = parser.getName();
                        if (point.peek() != null) {
                            cn.parentIndex = point.peek().selfIndex;
                        }
                        cn.NodeName = nameRoot;
                        int count = parser.getAttributeCount();
                        for (int i = 0; i < count; i++) {
                            // Names are lowercased for property, but id is read by the exact name
                            // "id", so an attribute written "ID" lands in property while id stays
                            // null.
                            cn.property.put(parser.getAttributeName(i).toLowerCase(), parser.getAttributeValue(i));
                        }
                        cn.id = parser.getAttributeValue(null, "id");
                        cn.selfIndex = index;
                        index++;
                        this.tree.add(cn);
                        point.push(cn);

                        break;
                    case XmlPullParser.END_TAG:

                        if (!point.isEmpty() && point.peek() != null) {
                            String middle = parser.getName();
                            // A node is popped only when the end tag's name matches it, which
                            // holds for well-formed input.
                            if (TextUtils.equals(point.peek().NodeName, middle)) {
                                point.pop();

                            }
                        }


                        break;
                }
                eventType = parser.next();
            }
            istm.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception t) {
            t.printStackTrace();
        } finally {
            if (istm != null) {
                try {
                    istm.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }

    /**
     * Reads one element subtree from the parser's current START_TAG, which becomes the root with
     * parentIndex -1; each later start tag takes the stack top as parent and the next selfIndex.
     * It stops when the root's end tag empties the stack, so siblings after that element are not
     * read. Example: <LinearLayout><TextView/></LinearLayout> gives LinearLayout selfIndex 0,
     * parentIndex -1 and TextView selfIndex 1, parentIndex 0.
     */
    private void getNodeTree(XmlPullParser parser) throws XmlPullParserException, IOException {

        int eventType = parser.getEventType();
        boolean isEnd = false;
        Stack<ControlNode> point = new Stack();
        // Counts from 0 on every call while nodes are appended to tree, so selfIndex equals a list
        // position only when tree started empty.
        int index = 0;
        while (!isEnd && eventType != 1) {
            ControlNode cn = new ControlNode();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    String nameRoot = parser.getName();
                    if (!point.isEmpty()) {
                        if (point.peek() != null) {
                            cn.parentIndex = point.peek().selfIndex;
                        }
                    } else {
                        cn.parentIndex = -1;
                    }
                    cn.NodeName = nameRoot;
                    int count = parser.getAttributeCount();
                    for (int i = 0; i < count; i++) {
                        cn.property.put(parser.getAttributeName(i).toLowerCase(), parser.getAttributeValue(i));
                    }

                    cn.id = parser.getAttributeValue(null, "id");
                    cn.selfIndex = index;
                    index++;
                    this.tree.add(cn);

                    point.push(cn);

                    break;
                case XmlPullParser.END_TAG:

                    String middle = parser.getName();
                    if (TextUtils.equals(point.peek().NodeName, middle)) {
                        point.pop();

                    }

                    if (point.empty()) {
                        isEnd = true;
                    }
                    break;
            }
            eventType = parser.next();
        }

    }


}
