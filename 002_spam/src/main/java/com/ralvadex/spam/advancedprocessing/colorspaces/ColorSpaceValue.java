package com.ralvadex.spam.advancedprocessing.colorspaces;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One named value of a colour space, read by calling a method of the colour space.
 */
public class ColorSpaceValue
{
    private Class clazz;

    private Method method;

    private Object[] args;

    private String varName;

    public ColorSpaceValue(Class clazz, Method method, Object[] args, String varName)
    {
        this.clazz = clazz;
        this.method = method;
        this.args = args;
        this.varName = varName;
    }

    /**
     * Calls the method on the target with the args and returns its result.
     */
    public Object getValueFrom(ColorSpaceDescriptor target)
    {
        try
        {
            return (this.method.invoke(target, this.args));
        }
        catch (IllegalAccessException | InvocationTargetException e)
        {
            throw new IllegalStateException("Cannot read " + this.varName, e);
        }
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Ljava/lang/Class;Ljava/lang/reflect/Method;[Ljava/lang/Object;Ljava/lang/String;)V\n" +
            "getValueFrom,(Lcom/ralvadex/spam/advancedprocessing/colorspaces/ColorSpaceDescriptor;)Ljava/lang/Object;\n";
}
