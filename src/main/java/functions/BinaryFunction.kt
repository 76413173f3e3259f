package functions

import reflect.TypeClass
import serial.Serializer

/** Computes a serializer for a class and its type arguments. */
typealias BinaryFunction = (TypeClass, List<*>) -> Serializer?
