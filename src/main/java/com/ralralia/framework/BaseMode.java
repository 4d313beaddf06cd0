/*
 * Abstract model base that fixes the equals template and delegates comparison, hashing and string
 * form to subclasses. equals handles identity, null and exact runtime class itself, so doEquals
 * only ever sees an object of the same class. Subclasses implement doEquals and doHashCode,
 * optionally with the reflection-based default helpers or fresh commons-lang builders, and may
 * override doToString, which otherwise falls back to Object's form.
 */
package com.ralralia.framework;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 模型基类
 *  
 */
public abstract class BaseMode implements Serializable {
	@Override
	public String toString() {
		return doToString();
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null) {
			return false;
		}
		// Compares exact runtime classes, so a subclass instance never equals an instance of its
		// parent class.
		if (getClass() != object.getClass()) {
			return false;
		}

		return doEquals(object);
	}

	@Override
	public int hashCode() {
		return doHashCode();
	}

	protected String doToString() {
		return super.toString();
	}

	protected abstract boolean doEquals(Object obj);

	protected abstract int doHashCode();

	protected final String defaultToString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	protected final boolean defaultEquals(Object object) {
		return EqualsBuilder.reflectionEquals(this, object);
	}

	protected final int defaultHashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	protected final ToStringBuilder getToStringBuilder() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	protected final EqualsBuilder getEqualsBuilder() {
		return new EqualsBuilder();
	}

	protected final HashCodeBuilder getHashCodeBuilder() {
		return new HashCodeBuilder();
	}

	protected String getClassName() {
		return getClass().getName();
	}

}
