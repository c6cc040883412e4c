package com.jaltelio.process.personage;

/**
 * 名称主处理类
 *
 */
public class NameHandler {
    /**
     * 判断名字的内容类型
     *
     * @param receive 传入的字符串
     * @return 名称类型容器
     */
    public static NameContainer getNameType(String receive) {
        // Delegates entirely; the returned container decides the type for the given string.
        return NameTypeRecognizition.getNameContainer(receive);
    }

    /**
     * 检查名字合法性
     *
     * @param receive  名称
     * @param nametype 类型
     * @return 目前总是返回true
     */
    public static boolean validName(String receive, int nametype) {
        // Ignores both arguments, so callers get true for any name and type.
        return true;
    }
}
