/*
 * Builds annotation models from visitor callbacks fired while a binary class is read.
 * loadAnnotation resolves the annotation class and returns a collector that fills the caller's
 * result list. The inner visitor turns enum, constant, class-literal, array and nested-annotation
 * callbacks into value wrappers and passes each to addArgument. Arrays gather their elements and
 * commit them in end. Each nested annotation gets a fresh result list, so its output stays apart
 * from the enclosing annotation's.
 */
package app.core

import java.util.ArrayList

class BinaryAnnotationLoader(
    val module: StoreOwner,
    val notFoundClasses: NotFoundClasses,
    storageManager: ModuleName,
    kotlinClassFinder: KotlinClassFinder,
) : BaseAnnotationLoader<Annotation2, ValueWrapper<*>>(storageManager, kotlinClassFinder) {

    val resolver = AnnotationResolver(module, notFoundClasses)
    var retention = VersionInfo.DEFAULT

    override fun loadAnnotation(
        annotationClassId: ClassId,
        source: ElementSource,
        result: List<Annotation2>,
    ): AnnotationArgumentsCollector {
        val annotationClass = module.findClassOrNotFound(annotationClassId, notFoundClasses)
        // The collector keeps this loader, the class, its id and the result list, which
        // ArrayValueVisitor.end reads back as loader, annotationClass, annotationClassId and
        // result.
        return AnnotationArgumentsCollector(this, annotationClass, annotationClassId, result, source)
    }

    /**
     * Never returns null: when the factory cannot build a constant, an error value naming the
     * argument is used instead. For example, name x gives the message Unsupported annotation
     * argument: x.
     */
    fun resolveConstantValue(name: LocalizedText?, value: Any?): ValueWrapper<*> {
        var result = AnnotationValueFactory.createConstantValue(value, module)
        if (result == null) result = ErrorValue.WithMessage("Unsupported annotation argument: $name")
        return result
    }

    abstract inner class AnnotationArgumentVisitor : BinaryClass.ArgumentVisitor {
        abstract fun addArgument(name: LocalizedText?, value: ValueWrapper<*>)

        /**
         * A nested annotation is loaded with no source into its own empty list. The forwarder
         * receives that list, this visitor and the argument name.
         */
        override fun visitAnnotation(classId: ClassId, name: LocalizedText?): BinaryClass.ArgumentVisitor {
            val result = ArrayList<Annotation2>()
            val collector = loadAnnotation(classId, ElementSource.NO_SOURCE, result)
            return AnnotationArgumentForwarder(collector, this, name, result)
        }

        override fun visitEnumValue(name: LocalizedText?, enumClassId: ClassId, enumEntryName: LocalizedText) {
            addArgument(name, EnumValue(enumClassId, enumEntryName))
        }

        override fun visitArray(name: LocalizedText?): BinaryClass.ArrayArgumentVisitor {
            return ArrayValueVisitor(name, this)
        }

        override fun visitConstantValue(value: Any?, name: LocalizedText?) {
            addArgument(name, resolveConstantValue(name, value))
        }

        override fun visitPrimitiveValue(name: LocalizedText?, value: ClassLiteralInfo) {
            addArgument(name, ClassLiteral(value))
        }

        inner class ArrayValueVisitor(
            private val name: LocalizedText?,
            private val visitor: AnnotationArgumentVisitor,
        ) : BinaryClass.ArrayArgumentVisitor {
            val elements = ArrayList<ValueWrapper<*>>()

            /**
             * Each annotation element loads into its own list. The wrapper passes callbacks to the
             * collector and, in end, appends the result to elements.
             */
            override fun visitAnnotation(classId: ClassId): BinaryClass.ArgumentVisitor {
                val result = ArrayList<Annotation2>()
                val collector = loadAnnotation(classId, ElementSource.NO_SOURCE, result)
                return NestedAnnotationVisitor(collector, this, result)
            }

            override fun visitConstantValue(value: Any?) {
                // Error messages for unsupported elements carry the array's argument name.
                elements.add(resolveConstantValue(name, value))
            }

            override fun visitEnumValue(enumClassId: ClassId, enumEntryName: LocalizedText) {
                elements.add(EnumValue(enumClassId, enumEntryName))
            }

            override fun visitPrimitiveValue(value: ClassLiteralInfo) {
                elements.add(ClassLiteral(value))
            }

            /**
             * Commits the gathered elements, and the parent visitor must be an
             * AnnotationArgumentsCollector or the cast throws. A null name stores nothing. A name
             * that matches a parameter stores the compacted elements as an array of that
             * parameter's type. For a repeatable container's value argument, the annotation
             * elements go straight into the collector's result and other elements are dropped. In
             * every other case the array is discarded.
             */
            override fun end() {
                val elements = elements
                val collector = visitor as AnnotationArgumentsCollector
                val name = name
                if (name != null) {
                    val findAnnotationParameterByName = findAnnotationParameter(name, collector.annotationClass)
                    if (findAnnotationParameterByName != null) {
                        val arrayValue = ArrayValue(
                            compact(elements),
                            findAnnotationParameterByName.type
                        )
                        collector.arguments.put(name, arrayValue)
                    } else if (collector.loader.isRepeatableContainer(collector.annotationClassId) && name.asString() == "value") {
                        // Repeatable container: unwrap the nested annotations into the result
                        val arrayList = ArrayList<AnnotationValue>()
                        for (obj in elements) {
                            if (obj is AnnotationValue) {
                                arrayList.add(obj)
                            }
                        }
                        // The cast needs a mutable result list, such as the ArrayList instances
                        // made in visitAnnotation.
                        val collection = collector.result as MutableCollection<Annotation2>
                        val iterator = arrayList.iterator()
                        while (iterator.hasNext()) {
                            collection.add(iterator.next().annotation)
                        }
                    }
                }
            }

            /**
             * Passes every callback to the collector unchanged; its only own work happens in end.
             */
            inner class NestedAnnotationVisitor(
                private val visitor: BinaryClass.ArgumentVisitor,
                private val outer: ArrayValueVisitor,
                private val list: ArrayList<Annotation2>,
            ) : BinaryClass.ArgumentVisitor {
                override fun visitAnnotation(classId: ClassId, name: LocalizedText?): BinaryClass.ArgumentVisitor {
                    return visitor.visitAnnotation(classId, name)
                }

                override fun visitEnumValue(name: LocalizedText?, enumClassId: ClassId, enumEntryName: LocalizedText) {
                    visitor.visitEnumValue(name, enumClassId, enumEntryName)
                }

                override fun visitPrimitiveValue(name: LocalizedText?, value: ClassLiteralInfo) {
                    visitor.visitPrimitiveValue(name, value)
                }

                override fun end() {
                    // The collector is ended before list is read, so anything it adds to list is
                    // present when the single item is wrapped and appended.
                    visitor.end()
                    outer.elements.add(AnnotationValue(singleItem(list)))
                }

                override fun visitArray(name: LocalizedText?): BinaryClass.ArrayArgumentVisitor {
                    return visitor.visitArray(name)
                }

                override fun visitConstantValue(value: Any?, name: LocalizedText?) {
                    visitor.visitConstantValue(value, name)
                }
            }
        }
    }
}
