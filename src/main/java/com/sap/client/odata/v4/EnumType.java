/*
 * Models an enum data type whose members are kept both in a name-keyed map and in an ordered list,
 * and turns member names or numbers into EnumValue objects. findMember first looks the name up in
 * the map. For flags types it can also split a comma-separated name and OR the member numbers
 * together, and it can also parse a numeric string; both of those paths end in withNumberOrNull.
 * The numeric with* factories use withNumberOrThrow instead, which scans the list the same way but
 * throws for non-flags types when nothing matches. Annotations are created lazily on first access.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.LongFunction;
import com.sap.client.odata.v4.core.NullableByte;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.NullableLong;
import com.sap.client.odata.v4.core.NullableShort;
import com.sap.client.odata.v4.core.NumberParser;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UndefinedException;

public class EnumType extends DataType
{
    /**
     * Shared placeholder type derived from DataType.unknown; since it is not a flags type and its
     * member list is empty, numeric lookups on it find no member.
     */
    public static final EnumType undefined =
        create("undefined", EnumValueMap.empty, EnumValueList.empty, false, "undefined", DataType.unknown);

    /**
     * Fills each property through its setter; derivedFrom ends up as the base type because
     * setDerivedFrom writes through set_base.
     */
    private static EnumType create(String localName,
        EnumValueMap memberMap, EnumValueList memberList, boolean isFlags, String qualifiedName,
        DataType derivedFrom)
    {
        EnumType _this = new EnumType();
        _this.setLocalName(localName);
        _this.setMemberMap(memberMap);
        _this.setMemberList(memberList);
        _this.setFlags(isFlags);
        _this.setQualifiedName(qualifiedName);
        _this.setDerivedFrom(derivedFrom);
        return _this;
    }

    /**
     * Resolution order is an exact map name, then (flags only) a comma-separated combination, then
     * a numeric string. Example with flags members A=1 and B=4: "A,B" splits into "A" and "B", n
     * becomes 1|4 = 5, and withNumberOrNull returns a listed member whose value is 5 or else a new
     * EnumValue named "5".
     */
    public EnumValue findMember(String memberName)
    {
        EnumValue member = this.getMemberMap().get(memberName);
        if (member == null) {
            if (this.isFlags() && StringFunction.indexOf(memberName, ",") != -1) {
                long n = 0;
                StringList memberList = StringList.split(memberName, ",");
                int nMembers = memberList.length();
                for (int i = 0; i < nMembers; i++) {
                    // Each part goes back through findMember, so a part may itself be a member
                    // name or a numeric string such as "2".
                    EnumValue m = this.findMember(memberList.get(i));
                    if (m == null) {
                        // One unknown part makes the whole combination unresolved rather than
                        // partially applied.
                        return null;
                    }
                    n |= m.longValue();
                }
                return this.withNumberOrNull(n);
            }
            else if (NumberParser.isLong(memberName)) {
                // For a non-flags type a numeric string only resolves when a listed member has
                // exactly that value; otherwise withNumberOrNull yields null.
                return this.withNumberOrNull(SchemaFormat.toLong(memberName));
            }
            else {
                return null;
            }
        }
        return member;
    }

    public Annotation getAnnotation(String term)
    {
        return this.getAnnotations().getRequiredForCaller(term, this);
    }

    public AnnotationList getAnnotationList()
    {
        return this.getAnnotations().values();
    }

    public AnnotationMap getAnnotationMap()
    {
        return this.getAnnotations();
    }

    /**
     * The map is created on first use and cached, so getAnnotation, getAnnotationList and
     * getAnnotationMap all operate on this one instance.
     */
    public AnnotationMap getAnnotations()
    {
        AnnotationMap val = this._annotations;
        if (val == null) {
            val = new AnnotationMap();
            this._annotations = val;
        }
        return val;
    }

    public boolean getCanBeRemoved()
    {
        return this.canBeRemoved_;
    }

    /**
     * Reads the base type slot that setDerivedFrom fills, so "derived from" and "base type" are
     * the same value here.
     */
    public DataType getDerivedFrom()
    {
        return this.getBaseType();
    }

    // Type code for enum types.
    public int getCode()
    {
        return 17;
    }

    public String getLocalName()
    {
        return this.localName_;
    }

    /**
     * Same resolution as findMember, but an unresolved name raises UndefinedException carrying the
     * member name and the type's qualified name instead of returning null.
     */
    public EnumValue getMember(String memberName)
    {
        EnumValue val = this.findMember(memberName);
        if (val == null) {
            throw UndefinedException.withMessage(
                "No member with name '" + memberName + "' was found in enum type '" +
                this.getQualifiedName() + "'.");
        }
        return val;
    }

    public EnumValueList getMemberList()
    {
        return (EnumValueList)CheckProperty.isDefined(this, "memberList", this.memberList_);
    }

    public EnumValueMap getMemberMap()
    {
        return (EnumValueMap)CheckProperty.isDefined(this, "memberMap", this.memberMap_);
    }

    /**
     * Returns the qualified name, while EnumTypeMap.add keys entries by the local name.
     */
    public String getName()
    {
        return this.getQualifiedName();
    }

    public String getQualifiedName()
    {
        return this.qualifiedName_;
    }

    /**
     * Reports true unconditionally, whether or not setDerivedFrom was called.
     */
    public boolean isDerived()
    {
        return true;
    }

    public boolean isExtension()
    {
        return this.isExtension_;
    }

    public boolean isFlags()
    {
        return this.isFlags_;
    }

    public boolean isInferred()
    {
        return this.isInferred_;
    }

    public boolean isRemoved()
    {
        return this.isRemoved_;
    }

    public void setCanBeRemoved(boolean val)
    {
        this.canBeRemoved_ = val;
    }

    public void setDerivedFrom(DataType type)
    {
        this.set_base(type);
    }

    public void setExtension(boolean val)
    {
        this.isExtension_ = val;
    }

    public void setFlags(boolean val)
    {
        this.isFlags_ = val;
    }

    public void setInferred(boolean val)
    {
        this.isInferred_ = val;
    }

    public void setLocalName(String val)
    {
        this.localName_ = val;
    }

    public void setMemberList(EnumValueList val)
    {
        this.memberList_ = val;
    }

    public void setMemberMap(EnumValueMap val)
    {
        this.memberMap_ = val;
    }

    public void setQualifiedName(String val)
    {
        this.qualifiedName_ = val;
    }

    public void setRemoved(boolean val)
    {
        this.isRemoved_ = val;
    }

    public String toString()
    {
        AnyMap map = new AnyMap();
        map.set("@type", StringValue.of("EnumType"));
        map.set("name", StringValue.of(this.getQualifiedName()));
        return map.toString();
    }

    /**
     * The byte, short and int variants widen their argument to long and share withNumberOrThrow,
     * so withByte((byte)-1) searches for the value -1.
     */
    public EnumValue withByte(byte n)
    {
        return this.withNumberOrThrow(n);
    }

    public EnumValue withInt(int n)
    {
        return this.withNumberOrThrow(n);
    }

    public EnumValue withLong(long n)
    {
        return this.withNumberOrThrow(n);
    }

    /**
     * The nullable variants, including withUnsignedByte, map a null input to a null result instead
     * of throwing.
     */
    public EnumValue withNullableByte(Byte n)
    {
        if (n == null) {
            return null;
        }
        return this.withNumberOrThrow(NullableByte.getValue(n));
    }

    public EnumValue withNullableInt(Integer n)
    {
        if (n == null) {
            return null;
        }
        return this.withNumberOrThrow(NullableInt.getValue(n));
    }

    public EnumValue withNullableLong(Long n)
    {
        if (n == null) {
            return null;
        }
        return this.withNumberOrThrow(NullableLong.getValue(n));
    }

    public EnumValue withNullableShort(Short n)
    {
        if (n == null) {
            return null;
        }
        return this.withNumberOrThrow(NullableShort.getValue(n));
    }

    public EnumValue withShort(short n)
    {
        return this.withNumberOrThrow(n);
    }

    public EnumValue withUnsignedByte(UnsignedByte n)
    {
        if (n == null) {
            return null;
        }
        return this.withNumberOrThrow(n.getValue());
    }

    /**
     * Linear scan in list order, so if two members share a number the earlier one wins. Example, a
     * flags type with members 1 and 2 and n = 3: no member matches, and a new EnumValue(3, "3",
     * this) is returned. It is not added to the list, so each call builds a new object.
     */
    private EnumValue withNumberOrNull(long n)
    {
        EnumValueList memberList = this.getMemberList();
        int nMembers = memberList.length();
        for (int i = 0; i < nMembers; i++) {
            EnumValue m = memberList.get(i);
            if (m.longValue() == n) {
                return m;
            }
        }
        if (!this.isFlags()) {
            return null;
        }
        return new EnumValue(n, LongFunction.toString(n), this);
    }

    /**
     * Example, a non-flags type with members 0 and 1: withInt(2) scans without a match and throws
     * "No member with value '2' was found in enum type ...".
     */
    private EnumValue withNumberOrThrow(long n)
    {
        EnumValueList memberList = this.getMemberList();
        int nMembers = memberList.length();
        for (int i = 0; i < nMembers; i++) {
            EnumValue m = memberList.get(i);
            if (m.longValue() == n) {
                return m;
            }
        }
        if (!this.isFlags()) {
            throw UndefinedException.withMessage("No member with value '" +
                LongFunction.toString(n) + "' was found in enum type '" +
                this.getQualifiedName() + "'.");
        }
        return new EnumValue(n, LongFunction.toString(n), this);
    }

    private AnnotationMap _annotations;
    /**
     * memberMap_ and memberList_ are set together by create; findMember reads the map, and the
     * number lookups read only the list.
     */
    private EnumValueMap memberMap_;
    private EnumValueList memberList_;
    private boolean isFlags_;
    private boolean isInferred_;
    private boolean isExtension_;
    private boolean canBeRemoved_ = false;
    private boolean isRemoved_ = false;
    private String localName_ = "";
    private String qualifiedName_ = "";
}
