#!/bin/sh
# Starts the program on a problem file: ./start.sh PROBLEM [workbench arguments such as -nl es]
# Run the build first (mvn package); it fills target/plugins.
set -e
problem=$(realpath "$1")
shift
cd "$(dirname "$0")/target"
bundles=
for jar in "$PWD"/plugins/*.jar; do
	case $jar in
	*/org.eclipse.osgi-*|*/org.eclipse.equinox.launcher-*) ;;
	*/org.apache.felix.scr-*) bundles="$bundles,reference:file:$jar@2:start" ;;
	*) bundles="$bundles,reference:file:$jar" ;;
	esac
done
mkdir -p configuration
printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.ignoreApp=false\nosgi.clean=true\n' "${bundles#,}" > configuration/config.ini
exec java -Declipse.e4.inject.javax.warning=false -Ddradelia.problem="$problem" \
	-jar plugins/org.eclipse.equinox.launcher-1.7.100.jar -install "$PWD" -framework org.eclipse.osgi-3.24.0.jar \
	-configuration "$PWD/configuration" -data "$PWD/workspace" -application org.eclipse.e4.ui.workbench.swt.E4Application \
	-applicationXMI dradelia.element.common.ui/Application.e4xmi \
	-lifeCycleURI bundleclass://dradelia.element.common.ui/dradelia.application.model.Problem \
	-clearPersistedState -consoleLog "$@"
