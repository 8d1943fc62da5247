/*
 * Interpreter command that evaluates arithmetic or bitwise operators over argument expressions.
 * The constructor's kind picks one operator set and records its names in supportedOps; execute
 * maps the command name to a d_2 constant with e1_2.j and switches on its ordinal. Most cases
 * evaluate arguments through the Interpreter, convert them with asDouble and wrap the outcome in a
 * DoubleValue, while the string form of ADD and the increment and decrement forms return other
 * values. Names outside the chosen set end in rejectUnsupported.
 */
package app.analytics;

import a2.Interpreter;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e1_2;
import java.util.List;

public final class OperatorFunction extends CommandHandler {
    /**
     * The constructor treats 1 as the arithmetic set and any other value as bitwise, while execute
     * treats 0 as bitwise and any other value as arithmetic.
     */
    public final int type;

    public OperatorFunction(int kind) {
        super();
        this.type = kind;
        if (kind != 1) {
            this.supportedOps.add(d_2.BITWISE_AND);
            this.supportedOps.add(d_2.BITWISE_LEFT_SHIFT);
            this.supportedOps.add(d_2.BITWISE_NOT);
            this.supportedOps.add(d_2.BITWISE_OR);
            this.supportedOps.add(d_2.BITWISE_RIGHT_SHIFT);
            this.supportedOps.add(d_2.BITWISE_UNSIGNED_RIGHT_SHIFT);
            this.supportedOps.add(d_2.BITWISE_XOR);
            return;
        }
        this.supportedOps.add(d_2.ADD);
        this.supportedOps.add(d_2.DIVIDE);
        this.supportedOps.add(d_2.MODULUS);
        this.supportedOps.add(d_2.MULTIPLY);
        this.supportedOps.add(d_2.NEGATE);
        this.supportedOps.add(d_2.POST_DECREMENT);
        this.supportedOps.add(d_2.POST_INCREMENT);
        this.supportedOps.add(d_2.PRE_DECREMENT);
        this.supportedOps.add(d_2.PRE_INCREMENT);
        this.supportedOps.add(d_2.SUBTRACT);
    }

    @Override
    public final FilePickerClickListener execute(String str, Interpreter interpreter, List<FilePickerClickListener> args) {
        FilePickerClickListener result;
        switch (this.type) {
            case 0:
                d_2 bitwiseOp = e1_2.j(str);
                d_2 ignoredBitwiseOp = d_2.ADD;
                // Case labels are d_2 ordinals, so they stay correct only while d_2 keeps its
                // constant order; the name passed to e1_2.p in each case shows which constant it
                // expects.
                switch (bitwiseOp.ordinal()) {
                    case 4:
                        e1_2.p("BITWISE_AND", 2, args);
                        // e1_2.c turns each double into an integral value so the operator applies
                        // to bits, and the result widens back to double: 6 & 3 gives 2.0.
                        DoubleValue andValue = new DoubleValue(Double.valueOf((double) (e1_2.c(interpreter.evaluate(args.get(0)).asDouble().doubleValue()) & e1_2.c(interpreter.evaluate(args.get(1)).asDouble().doubleValue()))));
                        return andValue;
                    case 5:
                        e1_2.p("BITWISE_LEFT_SHIFT", 2, args);
                        // The shift count is masked to its low five bits, so a count of 33 acts as
                        // 1 and 1 << 33 yields 2.0.
                        DoubleValue leftShiftValue = new DoubleValue(Double.valueOf((double) (e1_2.c(interpreter.evaluate(args.get(0)).asDouble().doubleValue()) << ((int) (e1_2.h(interpreter.evaluate(args.get(1)).asDouble().doubleValue()) & 31L)))));
                        return leftShiftValue;
                    case 6:
                        e1_2.p("BITWISE_NOT", 1, args);
                        // Bitwise complement equals -x - 1, so an operand of 5 gives -6.0.
                        DoubleValue notValue = new DoubleValue(Double.valueOf((double) (~e1_2.c(interpreter.evaluate(args.get(0)).asDouble().doubleValue()))));
                        return notValue;
                    case 7:
                        e1_2.p("BITWISE_OR", 2, args);
                        DoubleValue orValue = new DoubleValue(Double.valueOf((double) (e1_2.c(interpreter.evaluate(args.get(0)).asDouble().doubleValue()) | e1_2.c(interpreter.evaluate(args.get(1)).asDouble().doubleValue()))));
                        return orValue;
                    case 8:
                        e1_2.p("BITWISE_RIGHT_SHIFT", 2, args);
                        DoubleValue rightShiftValue = new DoubleValue(Double.valueOf((double) (e1_2.c(interpreter.evaluate(args.get(0)).asDouble().doubleValue()) >> ((int) (e1_2.h(interpreter.evaluate(args.get(1)).asDouble().doubleValue()) & 31L)))));
                        return rightShiftValue;
                    case 9:
                        e1_2.p("BITWISE_UNSIGNED_RIGHT_SHIFT", 2, args);
                        // Unlike the signed shift, the left operand here goes through e1_2.h
                        // rather than e1_2.c before shifting.
                        DoubleValue unsignedShiftValue = new DoubleValue(Double.valueOf((double) (e1_2.h(interpreter.evaluate(args.get(0)).asDouble().doubleValue()) >>> ((int) (e1_2.h(interpreter.evaluate(args.get(1)).asDouble().doubleValue()) & 31L)))));
                        return unsignedShiftValue;
                    case 10:
                        e1_2.p("BITWISE_XOR", 2, args);
                        DoubleValue xorValue = new DoubleValue(Double.valueOf((double) (e1_2.c(interpreter.evaluate(args.get(0)).asDouble().doubleValue()) ^ e1_2.c(interpreter.evaluate(args.get(1)).asDouble().doubleValue()))));
                        return xorValue;
                    default:
                        // rejectUnsupported always throws; throw null only closes the branch for
                        // the compiler.
                        rejectUnsupported(str);
                        throw null;
                }
            default:
                d_2 arithmeticOp = e1_2.j(str);
                d_2 ignoredArithmeticOp = d_2.ADD;
                switch (arithmeticOp.ordinal()) {
                    case 0:
                        e1_2.p("ADD", 2, args);
                        FilePickerClickListener left = interpreter.evaluate(args.get(0));
                        FilePickerClickListener right = interpreter.evaluate(args.get(1));
                        // If either evaluated operand is a DefinitionBody or
                        // SubscriptionClickListener, ADD concatenates the two asString values into
                        // a SubscriptionClickListener, left first; otherwise both operands are
                        // added as doubles.
                        if ((left instanceof DefinitionBody) || (left instanceof SubscriptionClickListener) || (right instanceof DefinitionBody) || (right instanceof SubscriptionClickListener)) {
                            result = new SubscriptionClickListener(String.valueOf(left.asString()) + String.valueOf(right.asString()));
                            break;
                        } else {
                            DoubleValue sum = new DoubleValue(Double.valueOf(left.asDouble().doubleValue() + right.asDouble().doubleValue()));
                            return sum;
                        }
                    case 21:
                        e1_2.p("DIVIDE", 2, args);
                        // Double division never throws: 1 / 0 gives Infinity and 0 / 0 gives NaN.
                        DoubleValue quotient = new DoubleValue(Double.valueOf(interpreter.evaluate(args.get(0)).asDouble().doubleValue() / interpreter.evaluate(args.get(1)).asDouble().doubleValue()));
                        return quotient;
                    case 44:
                        e1_2.p("MODULUS", 2, args);
                        // Floating remainder keeps the sign of the dividend, so -7 % 3 gives -1.0.
                        DoubleValue remainder = new DoubleValue(Double.valueOf(interpreter.evaluate(args.get(0)).asDouble().doubleValue() % interpreter.evaluate(args.get(1)).asDouble().doubleValue()));
                        return remainder;
                    case 45:
                        e1_2.p("MULTIPLY", 2, args);
                        DoubleValue product = new DoubleValue(Double.valueOf(interpreter.evaluate(args.get(0)).asDouble().doubleValue() * interpreter.evaluate(args.get(1)).asDouble().doubleValue()));
                        return product;
                    case 46:
                        e1_2.p("NEGATE", 1, args);
                        DoubleValue negated = new DoubleValue(Double.valueOf(-interpreter.evaluate(args.get(0)).asDouble().doubleValue()));
                        return negated;
                    // Post-decrement and post-increment return the first argument's value as
                    // evaluated before the second argument, which is evaluated only for its
                    // effects and then dropped.
                    case 52:
                    case 53:
                        e1_2.p(str, 2, args);
                        result = interpreter.evaluate(args.get(0));
                        interpreter.evaluate(args.get(1));
                        break;
                    // Pre-decrement and pre-increment take one argument and return its evaluated
                    // value as is.
                    case 55:
                    case 56:
                        e1_2.p(str, 1, args);
                        result = interpreter.evaluate(args.get(0));
                        break;
                    case 59:
                        // Subtraction evaluates the left operand first, then adds the negated
                        // right: for 5 - 3, negatedRight is -3.0 and the sum is 2.0.
                        e1_2.p("SUBTRACT", 2, args);
                        result = interpreter.evaluate(args.get(0));
                        Double negatedRight = Double.valueOf(-interpreter.evaluate(args.get(1)).asDouble().doubleValue());
                        if (negatedRight == null) {
                            negatedRight = Double.valueOf(Double.NaN);
                        }
                        DoubleValue difference = new DoubleValue(Double.valueOf(negatedRight.doubleValue() + result.asDouble().doubleValue()));
                        return difference;
                    default:
                        rejectUnsupported(str);
                        throw null;
                }
                // Reached only by the cases that break: string ADD and the four increment and
                // decrement forms.
                return result;
        }
    }
}
