// Stand-in for the Xiaomi game-centre SDK's copy of greenDAO: the kind of an async operation, named as its compiled form is.
package com.xiaomi.greendao.async;

/**
 * No kind is named: the only user keeps a value of this type without reading it.
 */
public enum AsyncOperation$OperationType {
}
