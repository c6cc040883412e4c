package com.jaltelio.api;

import com.jaltelio.process.law.model.UrlLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <h1>PaladinInfo(信息描述)</h1>
 * 该类用于存储抽取的关键数据，并提供相关接口进行信息获取
 */

public class PaladinInfo {

    /**
     * Each node holds its child semantic nodes, so a result forms a tree that the name lookups
     * walk depth first.
     */
    private ArrayList<PaladinInfo> sub_info_ = new ArrayList<PaladinInfo>();
    private HashMap<String, ArrayList<Integer>> label_ids_ = new HashMap<String, ArrayList<Integer>>();
    private HashMap<String, Object> extract_info_ = new HashMap<String, Object>();
    private Map<String, Map<String, List<UrlLabel>>> urlLabels = new HashMap<String, Map<String, List<UrlLabel>>>();
    private String mean_name_; // 语义名
    private String mean_org_txt_; // 语义的原文字符串
    private String mean_txt_; // 语义的展示字符串
    private int pos_begin_; // 语义在原文的开始位置
    private int pos_end_; // 语义在原文的结束位置
    private LinkedList<Integer> states = new LinkedList<Integer>();//状态
    private int current_state_ = 0;
    private int previous_state_ = 0;

    /**
     * 获取当前语义名
     *
     * @return 语义名
     */
    public String getMeanName() {
        return mean_name_;
    }

    /**
     * 获取原文的语义文本值
     *
     * @return 原文的语义文本值
     */
    public String getMeanOrgTxt() {
        return mean_org_txt_;
    }

    /**
     * 获取语义的展示字符串
     *
     * @return 语义的展示字符串
     */
    public String getMeanTxt() {
        return mean_txt_;
    }

    /**
     * 获取当前语义在原文的开始位置
     *
     * @return 开始位置
     */
    public int getPosBegin() {
        return pos_begin_;
    }

    /**
     * 获取当前语义在原文的结束位置
     *
     * @return 结束位置
     */
    public int getPosEnd() {
        return pos_end_;
    }

    /**
     * 获取结果数据中的 当前语义状态
     *
     * @return 当前的语义状态
     */
    public int getCurrentState() {
        return current_state_;
    }

    /**
     * 获取结果数据中的 历史语义状态
     *
     * @return 历史语义状态
     */
    public int getPreviousState() {
        return previous_state_;
    }

    /**
     * 获取结果数据中的 语义状态列表
     *
     * @return 语义状态列表
     */
    public LinkedList<Integer> getStates() {
        return states;
    }

    /**
     * 获取子语义信息
     *
     * @return 子语义信息列表
     */
    public ArrayList<PaladinInfo> getSubInfo() {
        // Returns the live list, so adding or removing through it changes this node's children.
        return sub_info_;
    }

    /**
     * 获取抽取信息
     *
     * @return 抽取信息集合
     */
    public HashMap<String, Object> getExtractInfo() {
        // Returns the live map; callers of the API receive this same object.
        return extract_info_;
    }

    /**
     * 获取标签id信息
     *
     * @return label_ids_
     */
    public HashMap<String, ArrayList<Integer>> getLabelIdInfo() {
        return label_ids_;
    }

    /**
     * 获取含URL语义
     *
     * @return urlLabels
     */
    public Map<String, Map<String, List<UrlLabel>>> getUrlLabels() {
        return urlLabels;
    }

    /**
     * 设置语义名
     *
     * @param mean_name 语义名
     */
    public void setMeanName(String mean_name) {
        mean_name_ = mean_name;
    }

    /**
     * 设置语义的原文字符串
     *
     * @param mean_org_txt 语义的原文字符串
     */
    public void setMeanOrgTxt(String mean_org_txt) {
        mean_org_txt_ = mean_org_txt;
    }

    /**
     * 设置展示文字
     *
     * @param mean_txt 展示文字
     */
    public void setMeanTxt(String mean_txt) {
        mean_txt_ = mean_txt;
    }

    /**
     * 设置当前语义在原文中的起始位置
     *
     * @param begin 开始位置
     */
    public void setPosBegin(int begin) {
        pos_begin_ = begin;
    }

    /**
     * 设置当前语义在原文中的结束位置
     *
     * @param end 结束位置
     */
    public void setPosEnd(int end) {
        pos_end_ = end;
    }

    /**
     * 设置当前语义的状态
     *
     * @param state 新的语义状态
     */
    public void setCurrentState(int state) {
        current_state_ = state;
    }

    /**
     * 设置历史语义的状态
     *
     * @param state 新的历史语义状态
     */
    public void setPreviousState(int state) {
        previous_state_ = state;
    }

    /**
     * 设置语义状态列表
     *
     * @param states 新的语义状态列表
     */
    public void setStates(LinkedList<Integer> states) {
        // Stores the given list itself, so later changes through either reference are shared.
        this.states = states;
    }

    /**
     * 设置子语义列表
     *
     * @param sub_info 新的子语义列表
     */
    public void setSubInfo(ArrayList<PaladinInfo> sub_info) {
        sub_info_ = sub_info;
    }

    /**
     * 设置标签数据列表
     *
     * @param labelIdInfo 新的标签数据列表
     */
    public void setLabelIdInfo(HashMap<String, ArrayList<Integer>> labelIdInfo) {
        this.label_ids_ = labelIdInfo;
    }

    /**
     * 设置含URL语义
     *
     * @param urlLabels 含URL语义
     */
    public void setUrlLabels(
        Map<String, Map<String, List<UrlLabel>>> urlLabels) {
        this.urlLabels = urlLabels;
    }

    /**
     * 在结果信息中，查找指定语义名的语义信息
     *
     * @param meanName 待查找的语义名
     * @param paladinInfo 语义信息
     *
     * @return 如果查找到，则返回true，否则，返回false
     */
    public boolean findMeanName(String meanName, PaladinInfo paladinInfo) {

        // Depth-first walk: each child's own name is checked before its subtree is searched.
        for (PaladinInfo pInfo : sub_info_) {
            // Every child must have a non-null name, since equals is called on it.
            if (pInfo.getMeanName().equals(meanName)) {
                // Java passes the reference by value, so the found node's state is copied into the
                // caller's object; lists and maps are shared with the found node.
                paladinInfo.sub_info_ = pInfo.sub_info_;
                paladinInfo.label_ids_ = pInfo.label_ids_;
                paladinInfo.extract_info_ = pInfo.extract_info_;
                paladinInfo.urlLabels = pInfo.urlLabels;
                paladinInfo.mean_name_ = pInfo.mean_name_;
                paladinInfo.mean_org_txt_ = pInfo.mean_org_txt_;
                paladinInfo.mean_txt_ = pInfo.mean_txt_;
                paladinInfo.pos_begin_ = pInfo.pos_begin_;
                paladinInfo.pos_end_ = pInfo.pos_end_;
                paladinInfo.states = pInfo.states;
                paladinInfo.current_state_ = pInfo.current_state_;
                paladinInfo.previous_state_ = pInfo.previous_state_;
                return true;
            }
            if (pInfo.sub_info_.size() > 0) {
                if (pInfo.findMeanName(meanName, paladinInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 在结果信息中，查找是否存在指定语义名的语义信息
     *
     * @param meanName 待查找的语义名
     *
     * @return 如果查找到，则返回true，否则，返回false
     */

    public boolean hasMeanName(final String meanName) {
        // Searches all descendants, not only direct children, so a name anywhere below this node
        // counts as present.
        for (PaladinInfo pInfo : sub_info_) {
            if (pInfo.getMeanName().equals(meanName)) {
                return true;
            }
            if (pInfo.sub_info_.size() > 0) {
                if (pInfo.hasMeanName(meanName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 在结果信息中，查找指定语义名的语义信息，如果存在，则不进行添加，否则添加该语义信息
     *
     * @param mean 待添加的语义名
     * @param meanText 语义展示文本
     * @param meanOrgText 语义原始文本
     * @return 如果添加成功，则返回1，否则，返回0
     */
    public int addMeanName(String mean, String meanText, String meanOrgText) {
        // A name already present anywhere in the tree is rejected with 0, keeping names unique
        // across the tree.
        if (hasMeanName(mean)) {
            return 0;
        }

        PaladinInfo plInfo = new PaladinInfo();
        plInfo.setMeanName(mean);
        plInfo.setMeanTxt(meanText);
        // An empty original text falls back to the display text, e.g. ("x", "y", "") stores "y" as
        // both; meanOrgText must not be null.
        if (meanOrgText.length() == 0) {
            plInfo.setMeanOrgTxt(meanText);
        } else {
            plInfo.setMeanOrgTxt(meanOrgText);
        }
        // The new node is added directly under this node, never deeper.
        sub_info_.add(plInfo);
        return 1;
    }

    /**
     * 添加子语义信息
     *
     * @param subInfo 待添加的子语义信息
     */
    public void addSubInfo(final PaladinInfo subInfo) {
        // Unlike addMeanName, no duplicate check is made here.
        sub_info_.add(subInfo);
    }

}
