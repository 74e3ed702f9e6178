/*
 * Converts lists of dreams and ledger entries to JSON text and back, with fastjson in field-based
 * mode so private fields are written and read directly.
 */
package com.syverix.dreamaccount.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;

import java.util.List;

/**
 * 梦想与账目的JSON导出、导入；按字段读写，所以每一列都在备份中
 */
public class DataBaseUtil {

    public static String exportDreamData(List<DreamBean> dreamBeans) {
        return export(dreamBeans);
    }

    public static String exportAccountData(List<AccountBean> accountBeans) {
        return export(accountBeans);
    }

    public static List<DreamBean> importDreamData(String json) {
        // ParserConfig(true) parses by field, so fields without setters, such as
        // AccountBean.insetTime, are restored as well. Malformed text makes fastjson throw here
        // instead of returning null.
        return JSON.parseArray(json, DreamBean.class, new ParserConfig(true));
    }

    public static List<AccountBean> importAccountData(String json) {
        return JSON.parseArray(json, AccountBean.class, new ParserConfig(true));
    }

    /**
     * 出错时返回null
     */
    private static String export(List<?> beans) {
        try {
            // SerializeConfig(true) writes every field, not only those with getters, so a later
            // import gets back all the columns.
            return JSON.toJSONString(beans, new SerializeConfig(true));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
