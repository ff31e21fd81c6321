/*
 * Finds a method by name and argument types, searching the class and then each superclass, makes
 * it accessible and invokes it statically. Arguments are passed as plain objects, whose runtime
 * classes serve as the parameter types, or wrapped in TypedValue to state the type explicitly, for
 * example to target a supertype parameter. Matching accepts null for any reference parameter, and
 * a wrapper argument matches its primitive parameter through primitiveByWrapper.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {
  /**
   * Maps each wrapper and each primitive to the primitive, so Integer and int both yield int and
   * compare equal in parametersMatch.
   */
  private static final Map<Class<?>, Class<?>> primitiveByWrapper =
      new HashMap<Class<?>, Class<?>>();

  static {
    primitiveByWrapper.put(Boolean.class, boolean.class);
    primitiveByWrapper.put(Byte.class, byte.class);
    primitiveByWrapper.put(Character.class, char.class);
    primitiveByWrapper.put(Short.class, short.class);
    primitiveByWrapper.put(Integer.class, int.class);
    primitiveByWrapper.put(Float.class, float.class);
    primitiveByWrapper.put(Long.class, long.class);
    primitiveByWrapper.put(Double.class, double.class);

    primitiveByWrapper.put(boolean.class, boolean.class);
    primitiveByWrapper.put(byte.class, byte.class);
    primitiveByWrapper.put(char.class, char.class);
    primitiveByWrapper.put(short.class, short.class);
    primitiveByWrapper.put(int.class, int.class);
    primitiveByWrapper.put(float.class, float.class);
    primitiveByWrapper.put(long.class, long.class);
    primitiveByWrapper.put(double.class, double.class);
  }

  /**
   * Interfaces are not searched. Reaching a class with no superclass without a match throws
   * NoSuchMethodException. Within each class the first matching declared method is taken, so among
   * overloads that all accept the arguments, the choice follows getDeclaredMethods order.
   */
  private static Method findMethod(Class<?> clazz, String name, Class... parameterTypes)
      throws NoSuchMethodException {
    Method declaredMethod = findDeclaredMethod(clazz.getDeclaredMethods(), name, parameterTypes);
    if (declaredMethod != null) {
      declaredMethod.setAccessible(true);
      return declaredMethod;
    } else {
      if (clazz.getSuperclass() == null) {
        throw new NoSuchMethodException();
      } else {
        return findMethod(clazz.getSuperclass(), name, parameterTypes);
      }
    }
  }

  public static Method findMethod(String className, String name, Class... parameterTypes)
      throws ClassNotFoundException, NoSuchMethodException {
    return findMethod(Class.forName(className), name, parameterTypes);
  }

  private static Method findDeclaredMethod(
      Method[] methods, String name, Class<?>[] methodArgs) {
    if (name == null) {
      throw new NullPointerException("Method name must not be null.");
    }
    for (Method method : methods) {
      if (method.getName().equals(name) && parametersMatch(method.getParameterTypes(), methodArgs))
        return method;
    }
    return null;
  }

  public static void invokeStatic(Class<?> clazz, String method, Object... args)
      throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // The invoked method's return value is discarded. With no arguments, both helper arrays are
    // null, which parametersMatch treats as an empty parameter list.
    findMethod(clazz, method, toParameterTypes(args)).invoke(null, toArguments(args));
  }

  /**
   * Swallows any Exception from lookup or invocation, including ClassNotFoundException, so the
   * caller gets no sign of failure.
   */
  public static void invokeStaticQuietly(String className, String methodName, Object... args) {
    try {
      invokeStatic(Class.forName(className), methodName, args);
    } catch (Exception e) {

    }
  }

  /**
   * A null array counts as zero length on either side.
   */
  private static boolean parametersMatch(Class<?>[] declaredTypes, Class<?>[] argumentTypes) {
    boolean declaredEmpty = true;
    boolean argumentsEmpty = false;

    if (declaredTypes == null) {
      if (argumentTypes == null || argumentTypes.length == 0) {
        argumentsEmpty = true;
      }
      return argumentsEmpty;
    } else if (argumentTypes == null) {
      if (declaredTypes.length != 0) {
        declaredEmpty = false;
      }
      return declaredEmpty;
    } else if (declaredTypes.length != argumentTypes.length) {
      return false;
    } else {
      for (int i = 0; i < declaredTypes.length; i++) {
        // A position fails when the argument type does not fit and no primitive pairing rescues
        // it. Example: declared int with argument Integer is not assignable, but both map to int,
        // so it matches. Declared int with a null argument fails, because null maps to nothing.
        if ((argumentTypes[i] == null
                ? declaredTypes[i].isPrimitive()
                : !declaredTypes[i].isAssignableFrom(argumentTypes[i]))
            && (!primitiveByWrapper.containsKey(declaredTypes[i])
                || !primitiveByWrapper
                    .get(declaredTypes[i])
                    .equals(primitiveByWrapper.get(argumentTypes[i]))))
          return false;
      }
      return true;
    }
  }

  private static Class<?>[] toParameterTypes(Object... args) {
    if (args == null || args.length <= 0) {
      return null;
    }
    Class<?>[] parameterTypes = new Class[args.length];
    for (int i = 0; i < args.length; i++) {
      // A TypedValue contributes its stated type even when its value is null. A bare null
      // contributes a null type, which matches any non-primitive parameter.
      if (args[i] != null && (args[i] instanceof TypedValue)) {
        parameterTypes[i] = ((TypedValue) args[i]).type;
      } else {
        parameterTypes[i] = args[i] == null ? null : args[i].getClass();
      }
    }
    return parameterTypes;
  }

  private static Object[] toArguments(Object... args) {
    if (args == null || args.length <= 0) {
      return null;
    }
    Object[] arguments = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      if (args[i] != null && (args[i] instanceof TypedValue)) {
        arguments[i] = ((TypedValue) args[i]).value;
      } else {
        arguments[i] = args[i];
      }
    }
    return arguments;
  }

  /**
   * Pairs a value with the type to match against; toParameterTypes and toArguments unwrap it.
   */
  public static class TypedValue<T> {
    public Class<? extends T> type;
    public T value;
  }
}
