/*
 * Empty Serializable base giving subclasses a fixed serialization version id.
 */
package com.syverix.dreamaccount.bean.common;

import java.io.Serializable;

public class  AbsBean implements Serializable {

	private static final long serialVersionUID = 5943309677146832830L;

}
