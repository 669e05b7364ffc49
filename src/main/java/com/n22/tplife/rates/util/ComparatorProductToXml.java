/*
 * Orders ProductToXml items for rate export. Products whose code appears in the fixed
 * colon-separated list come first, in list order, and the rest follow sorted by product name.
 */
package com.n22.tplife.rates.util;

import com.n22.tplife.rates.domain.base.ProductToXml;

import java.util.Comparator;

/**
 * 自定义排序，用以费率导出时给当前的有效产品按照一定的规则进行排序
 * 出现在排序串中的产品排在前面并按串中的顺序排列，其余产品按产品名称排序
 */
public class ComparatorProductToXml implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		String sortIndex = "1127:1128:1109:1108:1112:1113:1107:1054:";
		int ptx0Index,ptx1Index;		
		ProductToXml ptx0 = (ProductToXml) arg0;
		ProductToXml ptx1 = (ProductToXml) arg1;		
		// Wrapping the code in colons and prefixing the list with one lets only whole codes match,
		// e.g. 1127 is found at 0 and 1109 at 10.
		ptx0Index = (":"+sortIndex).indexOf((":"+ptx0.getProductCode()+":".intern()));
		ptx1Index = (":"+sortIndex).indexOf((":"+ptx1.getProductCode()+":".intern()));
		if(ptx0Index!=-1&&ptx1Index==-1){
			return -1;
		}else if(ptx0Index==-1&&ptx1Index!=-1){
			return 1;
		}else if(ptx0Index!=-1&&ptx1Index!=-1){
			// When both are listed, list position decides, so 1127 (0) sorts before 1109 (10).
			return ptx0Index-ptx1Index;
		}
		return ptx0.getProductName().compareTo(ptx1.getProductName());
	}

}
